#!/usr/bin/env python3
"""Stand-in for Spotify's web GraphQL endpoint (POST /pathfinder/v1/query) that SpotifyLibrary calls.

Holds one user's small library: a few playlists with their tracks, and liked songs. Answers the
operations the app sends, paged by the request's offset and limit:
  libraryV3           the user's playlists  -> data.me.libraryV3 {totalCount, items[].item{_uri, data}}
  fetchPlaylist       one playlist's tracks -> data.playlistV2.content {totalCount, items[].itemV2.data}
  fetchLibraryTracks  liked songs           -> data.me.library.tracks {totalCount, items[].track.data}
A call without a bearer token, or with an anonymous one, is refused with 401; an unknown playlist gets 404.
It also hands out the web tokens (GET /open.spotify.com/get_access_token, the path the app asks for when
-Dbitchord.canvas.url points here): the user's token for the sign-in's sp_dc cookie, else an anonymous one.

    python3 stubs/spotify/server.py [port]     (default 8772; 0 picks a free port)

The app reaches it with -Dbitchord.spotify.url=http://127.0.0.1:PORT. The port is printed first on stdout.
"""
import json, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

TRACKS = {  # id: title, artists, album, milliseconds
    "sp1": ("Lanterns", ["Aurora Lane"], "Dawn", 241000),
    "sp2": ("Neon Rain (Remastered)", ["Neon Harbor"], "City Lights", 230000),
    "sp3": ("Oasis", ["Silk Road Trio"], "Caravan", 600000),
    "sp4": ("Paper Boats", ["Aurora Lane"], "Dawn", 201000),
}
PLAYLISTS = {  # id: name, owner, track ids
    "pl_evening": ("Evening Drive", "mara", ["sp1", "sp2", "sp3"]),
    "pl_quiet": ("Quiet Hours", "mara", ["sp4"]),
}
LIKED = ["sp4", "sp1"]
ANONYMOUS = set()  # tokens handed out without a sign-in cookie


def track_data(tid):
    title, artists, album, ms = TRACKS[tid]
    return {"__typename": "Track", "uri": "spotify:track:" + tid, "name": title,
            "artists": {"items": [{"profile": {"name": a}} for a in artists]},
            "albumOfTrack": {"name": album, "coverArt": {"sources": [
                {"url": "https://img.example/%s-64.jpg" % tid, "width": 64},
                {"url": "https://img.example/%s-640.jpg" % tid, "width": 640}]}},
            "trackDuration": {"totalMilliseconds": ms}}


def page(rows, variables):
    offset = int(variables.get("offset", 0))
    limit = int(variables.get("limit", 50))
    return len(rows), rows[offset:offset + limit]


def answer(op, variables):
    if op == "libraryV3":
        total, rows = page(list(PLAYLISTS), variables)
        items = [{"item": {"__typename": "PlaylistResponseWrapper", "_uri": "spotify:playlist:" + pid,
                           "data": {"__typename": "Playlist", "name": PLAYLISTS[pid][0],
                                    "ownerV2": {"data": {"name": PLAYLISTS[pid][1]}},
                                    "images": {"items": [{"sources": [{"url": "https://img.example/%s.jpg" % pid, "width": 300}]}]}}}}
                 for pid in rows]
        return 200, {"data": {"me": {"libraryV3": {"totalCount": total, "items": items}}}}
    if op == "fetchPlaylist":
        pid = variables.get("uri", "").rsplit(":", 1)[-1]
        if pid not in PLAYLISTS:
            return 404, {"errors": [{"message": "not found"}]}
        total, rows = page(PLAYLISTS[pid][2], variables)
        items = [{"itemV2": {"data": track_data(t)}} for t in rows]
        return 200, {"data": {"playlistV2": {"name": PLAYLISTS[pid][0], "content": {"totalCount": total, "items": items}}}}
    if op == "fetchLibraryTracks":
        total, rows = page(LIKED, variables)
        items = [{"track": {"data": track_data(t)}} for t in rows]
        return 200, {"data": {"me": {"library": {"tracks": {"totalCount": total, "items": items}}}}}
    return 400, {"errors": [{"message": "unknown operation " + str(op)}]}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)) or 0)
        if self.path.split("?")[0] != "/pathfinder/v1/query":
            code, out = 404, {"errors": [{"message": "no such path"}]}
        elif not self.headers.get("Authorization", "").startswith("Bearer ") or len(self.headers["Authorization"]) <= 7 \
                or self.headers["Authorization"][7:] in ANONYMOUS:
            code, out = 401, {"errors": [{"message": "missing token"}]}
        else:
            req = json.loads(body or b"{}")
            code, out = answer(req.get("operationName"), req.get("variables") or {})
        self.reply(code, out)

    def do_GET(self):
        if self.path.split("?")[0] != "/open.spotify.com/get_access_token":
            return self.reply(404, {"error": "no such path"})
        cookies = dict(c.strip().split("=", 1) for c in self.headers.get("Cookie", "").split(";") if "=" in c)
        token = ("user-" if cookies.get("sp_dc") else "anon-") + secrets.token_hex(12)
        if not cookies.get("sp_dc"):
            ANONYMOUS.add(token)
        self.reply(200, {"accessToken": token, "accessTokenExpirationTimestampMs": 4102444800000,
                         "isAnonymous": not cookies.get("sp_dc")})

    def reply(self, code, out):
        data = json.dumps(out).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8772), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
