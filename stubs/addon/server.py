#!/usr/bin/env python3
"""Stand-in for a music addon server (the HTTP addons the app adds as sources).

Serves /manifest.json (id, name, resources, a quality setting), /search?q= (tracks of its small
catalogue whose title, artist or album hold every word of the query) and /stream/<id>?quality=
(the URL of a generated WAV tone for the track at that quality, and the format it is in), and the
audio itself under /audio/<id>.wav.

    python3 stubs/addon/server.py [port]     (default 8771; 0 picks a free port)

The app adds it as an addon with the URL http://127.0.0.1:PORT/manifest.json. The port is printed as
the first line on stdout.
"""
import io, json, math, struct, sys, urllib.parse, wave
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

CATALOGUE = [  # id, title, artist, album, seconds, hi-res
    ("t1", "Harbour Lights", "Mara Quinn", "Tidewater", 212, True),
    ("t2", "Salt and Smoke", "Mara Quinn", "Tidewater", 187, False),
    ("t3", "Copper Sky", "The Low Orbits", "Signals", 243, False),
    ("t4", "Night Ferry", "The Low Orbits", "Signals", 198, True),
    ("t5", "Lighthouse Keeper", "Ada Brenner", "Coastlines", 231, False),
    ("t6", "Lanterns", "Aurora Lane", "Dawn Tapes", 243, True),  # a better copy of the catalogue's vid00000003
]
QUALITIES = {"hires": ("flac", 24, 96.0, 4600), "lossless": ("flac", 16, 44.1, 1411), "high": ("mp3", None, 44.1, 320)}
MANIFEST = {
    "id": "harbour-addon", "name": "Harbour Addon", "version": "1.0.0", "resources": ["search", "stream"],
    "settings": [{"key": "quality", "default": "lossless", "options": [
        {"value": "hires", "label": "Hi-Res"}, {"value": "lossless", "label": "Lossless"}, {"value": "high", "label": "High"}]}],
    "allowDownloads": "yes",
}


def track_json(t):
    tid, title, artist, album, secs, hires = t
    return {"id": tid, "title": title, "artist": artist, "album": album, "durationSec": secs,
            "artwork": None, "audioQuality": "HI_RES_LOSSLESS" if hires else "LOSSLESS", "format": "flac", "isHiRes": hires}


def tone(freq, seconds=1):
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(8000)
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * freq * n / 8000))) for n in range(8000 * seconds)))
    return buf.getvalue()


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body, ctype="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urllib.parse.urlparse(self.path)
        q = dict(urllib.parse.parse_qsl(url.query))
        path = url.path.rstrip("/")
        if path == "/manifest.json":
            return self.send(200, MANIFEST)
        if path == "/search":
            words = q.get("q", "").lower().split()
            if not words:
                return self.send(400, {"error": "q is required"})
            hits = [t for t in CATALOGUE if all(w in " ".join(t[1:4]).lower() for w in words)]
            return self.send(200, {"tracks": [track_json(t) for t in hits]})
        if path.startswith("/stream/"):
            tid = urllib.parse.unquote(path[len("/stream/"):])
            t = next((t for t in CATALOGUE if t[0] == tid), None)
            if t is None:
                return self.send(404, {"error": "unknown track"})
            quality = q.get("quality", MANIFEST["settings"][0]["default"])
            if quality not in QUALITIES:
                return self.send(400, {"error": "unknown quality"})
            if quality == "hires" and not t[5]:
                quality = "lossless"
            fmt, depth, khz, kbps = QUALITIES[quality]
            host = self.headers.get("Host", "127.0.0.1")
            return self.send(200, {"url": "http://%s/audio/%s.wav" % (host, tid), "format": fmt, "mimeType": "audio/wav",
                                   "bitrateKbps": kbps, "sampleRateKhz": khz, "bitDepth": depth})
        if path.startswith("/audio/") and path.endswith(".wav"):
            tid = path[len("/audio/"):-4]
            i = next((i for i, t in enumerate(CATALOGUE) if t[0] == tid), None)
            if i is None:
                return self.send(404, {"error": "unknown track"})
            return self.send(200, tone(330 + 55 * i), "audio/wav")
        self.send(404, {"error": "not found"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8771
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
