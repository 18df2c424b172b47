#!/usr/bin/env python3
"""Stand-in for the lyrics providers (data.lyrics.LrcLib's LRCLIB API shape).

Serves the synced (LRC) and plain lyrics it holds in stubs/lyrics_data.json, matched by title and
artist (case-insensitive) and, when given, a duration within 2 seconds.

    python3 stubs/lyrics_server.py [--port N]     (N=0 picks a free port; prints "PORT <n>")

GET /api/get?track_name=&artist_name=&duration=  ->  {trackName, artistName, duration,
    syncedLyrics, plainLyrics} or 404
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "lyrics_data.json")) as f:
    TRACKS = json.load(f)


def find(title, artist, duration):
    for t in TRACKS:
        if t["trackName"].lower() != title.lower() or t["artistName"].lower() != artist.lower():
            continue
        if duration is not None and abs(t["duration"] - duration) > 2:
            continue
        return t
    return None


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        track = None
        if url.path == "/api/get":
            duration = float(q["duration"]) if "duration" in q else None
            track = find(q.get("track_name", ""), q.get("artist_name", ""), duration)
        body = json.dumps(track if track else {"code": 404, "name": "TrackNotFound"}).encode()
        self.send_response(200 if track else 404)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 8788
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
