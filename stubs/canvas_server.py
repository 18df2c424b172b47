#!/usr/bin/env python3
"""Stand-in for the artwork and canvas services that data.canvas asks: Apple Music's catalogue
search (motion album art, artist artwork), Spotify's anonymous tokens, Web API search and canvas cache, TIDAL's
track search (video covers) and the community canvas list.

One catalogue, stubs/canvas_data.json: each track with the canvas each service holds for it (or
null). The app sends every service here when the system property bitchord.canvas.url names this
server: the service's host then leads the path (/api.tidal.com/v1/search/tracks?...). Spotify's
search and canvas answers need the access token this server handed out. Python standard library only.

    python3 stubs/canvas_server.py [--port N]     (N=0 picks a free port; prints "PORT <n>")
"""
import json
import os
import re
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "canvas_data.json")) as f:
    TRACKS = json.load(f)
TOKENS = set()


def has(text, name):
    return name.lower() in text.lower()


def spotify_query(q):
    """The fields of a Spotify search query such as 'track:X artist:Y album:Z'."""
    return {k: v.strip() for k, v in re.findall(r"(track|artist|album):(.*?)(?=\s+\w+:|$)", q)}


def routes(host, path, q, headers, body):
    if host == "amp-api.music.apple.com" and path == "/v1/catalog/us/search" and q.get("types") == "artists":
        term = q.get("term", "")
        artists = {t["artist"]: t.get("artistArtwork") for t in TRACKS if has(t["artist"], term)}
        return {"results": {"artists": {"data": [{"id": str(i), "attributes": {"name": name, "artwork": art}}
                                                 for i, (name, art) in enumerate(artists.items())]}}}
    if host == "amp-api.music.apple.com" and path == "/v1/catalog/us/search":
        term = q.get("term", "")
        data = [{"id": str(i), "attributes": {
            "name": t["album"], "artistName": t["artist"], "url": "https://music.apple.com/us/album/%s/%d" % (t["album"].lower(), i),
            "editorialVideo": {"motionDetailSquare": {"video": t["apple"]}} if t["apple"] else None}}
            for i, t in enumerate(TRACKS) if has(term, t["artist"]) and (has(term, t["album"]) or has(term, t["title"]))]
        return {"results": {"albums": {"data": data}}}
    if host == "open.spotify.com" and path == "/get_access_token":
        token = secrets.token_hex(16)
        TOKENS.add(token)
        return {"accessToken": token, "accessTokenExpirationTimestampMs": 4102444800000, "isAnonymous": True}
    if host == "clienttoken.spotify.com" and path == "/v1/clienttoken":
        device = json.loads(body or "{}").get("client_data", {}).get("js_sdk_data", {}).get("device_id")
        return device and {"granted_token": {"token": "client-" + device, "expires_after_seconds": 1209600}}
    if host in ("api.spotify.com", "spclient.wg.spotify.com"):
        if headers.get("Authorization", "").removeprefix("Bearer ") not in TOKENS:
            return 401
        if path == "/v1/search":
            f = spotify_query(q.get("q", ""))
            items = [{"uri": "spotify:track:%d" % i, "name": t["title"], "artists": [{"name": t["artist"]}]}
                     for i, t in enumerate(TRACKS)
                     if all(has(t[k2], f[k1]) for k1, k2 in (("track", "title"), ("artist", "artist"), ("album", "album")) if k1 in f)]
            return {"tracks": {"items": items}}
        if path == "/canvaz-cache/v0/canvases":
            i = q.get("entity", "").rsplit(":", 1)[-1]
            t = TRACKS[int(i)] if i.isdigit() and int(i) < len(TRACKS) else None
            return {"canvases": [{"url": t["spotify"], "entityUri": q["entity"]}] if t and t["spotify"] else []}
    if host == "api.tidal.com" and path == "/v1/search/tracks":
        query = q.get("query", "")
        return {"items": [{"title": t["title"], "artists": [{"name": t["artist"]}], "album": {"title": t["album"], "videoCover": t["tidal"]}}
                          for t in TRACKS if has(query, t["artist"]) and (has(query, t["title"]) or has(query, t["album"]))]}
    if host == "community-canvas.example" and path == "/api/canvas":
        for t in TRACKS:
            if t["community"] and t["artist"].lower() == q.get("artist", "").lower() and \
                    q.get("title", "").lower() in (t["title"].lower(), t["album"].lower()):
                return {"url": t["community"], "title": t["title"], "artist": t["artist"]}
    return None


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def answer(self, body=None):
        url = urlparse(self.path)
        host, _, path = url.path.lstrip("/").partition("/")
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        result = routes(host, "/" + path, q, self.headers, body)
        status = result if isinstance(result, int) else 200 if result else 404
        data = json.dumps(result if isinstance(result, dict) else {"error": status}).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode())


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 8789
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
