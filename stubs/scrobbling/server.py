#!/usr/bin/env python3
"""Stand-in for Last.fm's scrobbling API (ws.audioscrobbler.com/2.0/) and ListenBrainz's listen API.

One small local HTTP server. Last.fm side: auth.getMobileSession checks a user's password and hands
out a session key, track.updateNowPlaying and track.scrobble check the api_sig (md5 of the sorted
parameters and the secret) and the session key, then store the track; user.getRecentTracks lists what
was stored. ListenBrainz side: POST /1/submit-listens checks the token and stores the listens,
GET /1/user/<name>/listens and GET /1/user/<name>/playing-now read them back.

    python3 stubs/scrobbling/server.py [port]     (default 8770; 0 picks a free port)

Point the app here with the Last.fm endpoint setting (http://127.0.0.1:PORT/2.0/) and the system
property bitchord.listenbrainz.url=http://127.0.0.1:PORT. The port is the first line on stdout.
Accounts: API key "bitchord-key" with secret "bitchord-secret"; Last.fm user "tester" / "hunter2";
ListenBrainz token "lb-token-tester" for user "tester".
"""
import hashlib, json, secrets, sys, threading, time, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

API_KEYS = {"bitchord-key": "bitchord-secret"}
USERS = {"tester": "hunter2"}
LB_TOKENS = {"lb-token-tester": "tester"}
sessions = {}          # session key: user name
scrobbles = {}         # user: [track dict], newest last
now_playing = {}       # user: track dict
listens = {}           # ListenBrainz user: [listen], newest last
lb_playing = {}
lock = threading.Lock()


def signature(params, secret):
    text = "".join(k + params[k] for k in sorted(params) if k not in ("format", "callback", "api_sig"))
    return hashlib.md5((text + secret).encode("utf-8")).hexdigest()


def lastfm(params):
    method = params.get("method", "")
    key = params.get("api_key", "")
    if key not in API_KEYS:
        return 403, {"error": 10, "message": "Invalid API key - You must be granted a valid key by last.fm"}
    if method == "user.getRecentTracks":
        user = params.get("user", "")
        if user not in USERS:
            return 404, {"error": 6, "message": "User not found"}
        with lock:
            tracks = [dict(t) for t in reversed(scrobbles.get(user, []))]
            playing = now_playing.get(user)
        limit = int(params.get("limit", "50"))
        out = [{"name": t["track"], "artist": {"#text": t["artist"]}, "album": {"#text": t.get("album", "")},
                "date": {"uts": t["timestamp"]}} for t in tracks[:limit]]
        if playing:
            out.insert(0, {"name": playing["track"], "artist": {"#text": playing["artist"]},
                           "album": {"#text": playing.get("album", "")}, "@attr": {"nowplaying": "true"}})
        return 200, {"recenttracks": {"track": out, "@attr": {"user": user, "total": str(len(tracks))}}}
    if params.get("api_sig") != signature(params, API_KEYS[key]):
        return 403, {"error": 13, "message": "Invalid method signature supplied"}
    if method == "auth.getMobileSession":
        user = params.get("username", "")
        if USERS.get(user) != params.get("password"):
            return 403, {"error": 4, "message": "Authentication Failed - You do not have permissions to access the service"}
        sk = secrets.token_hex(16)
        with lock:
            sessions[sk] = user
        return 200, {"session": {"name": user, "key": sk, "subscriber": 0}}
    user = sessions.get(params.get("sk", ""))
    if user is None:
        return 403, {"error": 9, "message": "Invalid session key - Please re-authenticate"}
    if not params.get("track") or not params.get("artist"):
        return 400, {"error": 6, "message": "Invalid parameters - track and artist are required"}
    entry = {"track": params["track"], "artist": params["artist"], "album": params.get("album", "")}
    if method == "track.updateNowPlaying":
        with lock:
            now_playing[user] = entry
        return 200, {"nowplaying": {"track": {"#text": entry["track"]}, "artist": {"#text": entry["artist"]},
                                    "ignoredMessage": {"code": "0", "#text": ""}}}
    if method == "track.scrobble":
        ts = params.get("timestamp", "")
        if not ts.isdigit():
            return 400, {"error": 6, "message": "Invalid parameters - timestamp is required"}
        # Like the service: a timestamp more than a day ahead, or older than two weeks, is ignored.
        ignored = int(ts) > time.time() + 86400 or int(ts) < time.time() - 14 * 86400
        if not ignored:
            entry["timestamp"] = ts
            with lock:
                scrobbles.setdefault(user, []).append(entry)
                if now_playing.get(user, {}).get("track") == entry["track"]:
                    now_playing.pop(user, None)
        return 200, {"scrobbles": {"@attr": {"accepted": 0 if ignored else 1, "ignored": 1 if ignored else 0}}}
    return 400, {"error": 3, "message": "Invalid Method - No method with that name in this package"}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urllib.parse.urlparse(self.path)
        if url.path.rstrip("/") == "/2.0":
            return self.send(*lastfm(dict(urllib.parse.parse_qsl(url.query))))
        parts = url.path.strip("/").split("/")
        if len(parts) == 4 and parts[:2] == ["1", "user"] and parts[3] in ("listens", "playing-now"):
            with lock:
                if parts[3] == "listens":
                    items = list(reversed(listens.get(parts[2], [])))
                else:
                    items = [lb_playing[parts[2]]] if parts[2] in lb_playing else []
            return self.send(200, {"payload": {"count": len(items), "user_id": parts[2], "listens": items}})
        self.send(404, {"error": "Not found"})

    def do_POST(self):
        url = urllib.parse.urlparse(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length", "0") or 0))
        if url.path.rstrip("/") == "/2.0":
            return self.send(*lastfm(dict(urllib.parse.parse_qsl(body.decode("utf-8")))))
        if url.path.rstrip("/") == "/1/submit-listens":
            auth = self.headers.get("Authorization", "")
            user = LB_TOKENS.get(auth[6:].strip()) if auth.startswith("Token ") else None
            if user is None:
                return self.send(401, {"code": 401, "error": "Invalid authorization token."})
            try:
                doc = json.loads(body)
                kind = doc["listen_type"]
                payload = doc["payload"]
                for listen in payload:
                    meta = listen["track_metadata"]
                    if not meta.get("artist_name") or not meta.get("track_name"):
                        raise ValueError("artist_name and track_name are required")
                    if kind == "playing_now" and "listened_at" in listen:
                        raise ValueError("playing_now listens have no listened_at")
                    if kind != "playing_now" and not isinstance(listen.get("listened_at"), int):
                        raise ValueError("listened_at is required")
            except (KeyError, ValueError, TypeError) as e:
                return self.send(400, {"code": 400, "error": "Invalid JSON document submitted: %s" % e})
            with lock:
                if kind == "playing_now":
                    lb_playing[user] = dict(payload[0], playing_now=True)
                else:
                    listens.setdefault(user, []).extend(payload)
            return self.send(200, {"status": "ok"})
        self.send(404, {"error": "Not found"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8770
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
