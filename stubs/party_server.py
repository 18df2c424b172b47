#!/usr/bin/env python3
"""Stand-in for the Listen Together party server (data.listentogether.ListenTogether).

Keeps real parties in memory: members join with a six-character code, hold a slot token, and keep
a WebSocket open over which the server sends the party's state and takes playback updates and host
controls. Python standard library only.

    python3 stubs/party_server.py [--port N]     (N=0 picks a free port; prints "PORT <n>")

HTTP:  GET  /api/health
       POST /api/parties                    {userId, deviceId, name, avatar, maxMembers}
       GET  /api/parties/CODE               preview
       POST /api/parties/CODE/join          {userId, deviceId, name, avatar}
       POST /api/parties/CODE/leave         {token}
       POST /api/parties/CODE/autoplay      {token, seed, tracks}
WS:    GET  /api/parties/CODE/ws?token=T    frames: ping, playback, control
"""
import base64
import hashlib
import json
import random
import secrets
import string
import struct
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

LOCK = threading.RLock()
PARTIES = {}  # code -> party dict
WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"


def now_ms():
    return int(time.time() * 1000)


def new_code():
    while True:
        code = "".join(random.choice(string.ascii_uppercase + string.digits) for _ in range(6))
        if code not in PARTIES:
            return code


def snapshot(party):
    return {
        "code": party["code"],
        "members": [public_member(m) for m in party["members"]],
        "maxMembers": party["maxMembers"],
        "hostOnlyControl": party["hostOnlyControl"],
        "playback": party["playback"],
        "queue": {"items": party["queue"]},
    }


def public_member(m):
    return {k: m[k] for k in ("memberId", "name", "avatar", "isHost", "connected")}


def add_member(party, body, host):
    member = {
        "memberId": secrets.token_hex(6),
        "name": str(body.get("name") or "Guest")[:80],
        "avatar": body.get("avatar"),
        "isHost": host,
        "connected": False,
        "userId": body.get("userId"),
        "token": secrets.token_hex(16),
        "socket": None,
    }
    party["members"].append(member)
    return member


def membership(party, member):
    return {"code": party["code"], "token": member["token"], "you": public_member(member), "party": snapshot(party)}


def find_member(party, token):
    return next((m for m in party["members"] if m["token"] == token), None)


def broadcast(party, message):
    data = json.dumps(message)
    for m in party["members"]:
        sock = m["socket"]
        if sock is not None:
            sock.send_text(data)


def broadcast_state(party):
    broadcast(party, {"type": "state", "party": snapshot(party)})


def activity(party, text):
    broadcast(party, {"type": "activity", "text": text})


def remove_member(party, member):
    party["members"].remove(member)
    if member["isHost"] and party["members"]:
        party["members"][0]["isHost"] = True
    if not party["members"]:
        PARTIES.pop(party["code"], None)
    else:
        activity(party, "%s left" % member["name"])
        broadcast_state(party)


class WebSocket:
    """The server side of one RFC 6455 connection."""

    def __init__(self, rfile, wfile):
        self.rfile, self.wfile = rfile, wfile
        self.write_lock = threading.Lock()
        self.closed = False

    def send_frame(self, opcode, payload):
        header = bytes([0x80 | opcode])
        n = len(payload)
        if n < 126:
            header += bytes([n])
        elif n < 65536:
            header += bytes([126]) + struct.pack(">H", n)
        else:
            header += bytes([127]) + struct.pack(">Q", n)
        with self.write_lock:
            if self.closed:
                return
            try:
                self.wfile.write(header + payload)
                self.wfile.flush()
            except OSError:
                self.closed = True

    def send_text(self, text):
        self.send_frame(0x1, text.encode())

    def close(self):
        self.send_frame(0x8, b"")
        self.closed = True

    def read_message(self):
        """The next text message, or None once the connection ends."""
        while True:
            head = self.rfile.read(2)
            if len(head) < 2:
                return None
            opcode = head[0] & 0x0F
            masked = head[1] & 0x80
            n = head[1] & 0x7F
            if n == 126:
                n = struct.unpack(">H", self.rfile.read(2))[0]
            elif n == 127:
                n = struct.unpack(">Q", self.rfile.read(8))[0]
            mask = self.rfile.read(4) if masked else b"\0\0\0\0"
            payload = bytes(b ^ mask[i % 4] for i, b in enumerate(self.rfile.read(n)))
            if opcode == 0x8:
                return None
            if opcode == 0x9:
                self.send_frame(0xA, payload)
            elif opcode == 0x1:
                return payload.decode()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def reply(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def error(self, status, code, message):
        self.reply(status, {"code": code, "message": message})

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(n) or b"{}") if n else {}

    def parts(self):
        return [p for p in urlparse(self.path).path.split("/") if p]

    def do_GET(self):
        p = self.parts()
        if p == ["api", "health"]:
            return self.reply(200, {"ok": True, "parties": len(PARTIES)})
        if len(p) == 3 and p[:2] == ["api", "parties"]:
            with LOCK:
                party = PARTIES.get(p[2].upper())
                if party is None:
                    return self.error(404, "not_found", "No party with that code.")
                return self.reply(200, {
                    "code": party["code"],
                    "members": [public_member(m) for m in party["members"]],
                    "maxMembers": party["maxMembers"],
                    "track": party["playback"].get("track"),
                })
        if len(p) == 4 and p[:2] == ["api", "parties"] and p[3] == "ws":
            return self.socket(p[2].upper())
        self.error(404, "not_found", "Unknown path.")

    def do_POST(self):
        p = self.parts()
        body = self.body()
        with LOCK:
            if p == ["api", "parties"]:
                party = {
                    "code": new_code(),
                    "members": [],
                    "maxMembers": max(2, min(20, int(body.get("maxMembers") or 5))),
                    "hostOnlyControl": False,
                    "playback": {"track": None, "positionMs": 0, "isPlaying": False, "updatedAt": now_ms(),
                                 "startAt": 0, "seq": 0, "queueIndex": -1, "autoplayEnabled": True},
                    "queue": [],
                }
                PARTIES[party["code"]] = party
                return self.reply(200, membership(party, add_member(party, body, True)))
            if len(p) != 4 or p[:2] != ["api", "parties"]:
                return self.error(404, "not_found", "Unknown path.")
            party = PARTIES.get(p[2].upper())
            if party is None:
                return self.error(404, "not_found", "No party with that code.")
            if p[3] == "join":
                same = next((m for m in party["members"] if m["userId"] == body.get("userId")), None)
                if same is not None:
                    return self.reply(200, membership(party, same))
                if len(party["members"]) >= party["maxMembers"]:
                    return self.error(409, "full", "This party is full.")
                member = add_member(party, body, False)
                activity(party, "%s joined" % member["name"])
                broadcast_state(party)
                return self.reply(200, membership(party, member))
            member = find_member(party, body.get("token"))
            if member is None:
                return self.error(403, "bad_token", "Not a member of this party.")
            if p[3] == "leave":
                if member["socket"] is not None:
                    member["socket"].close()
                remove_member(party, member)
                return self.reply(200, {})
            if p[3] == "autoplay":
                track = party["playback"].get("track")
                if track is None or track.get("videoId") != body.get("seed"):
                    return self.error(409, "stale_seed", "The seed track is no longer playing.")
                party["queue"].extend(dict(t, fromAutoplay=True) for t in body.get("tracks") or [])
                broadcast_state(party)
                return self.reply(200, {})
        self.error(404, "not_found", "Unknown path.")

    def socket(self, code):
        token = (parse_qs(urlparse(self.path).query).get("token") or [""])[0]
        with LOCK:
            party = PARTIES.get(code)
            member = find_member(party, token) if party else None
        if member is None or "websocket" not in (self.headers.get("Upgrade") or "").lower():
            return self.error(403, "bad_token", "Not a member of this party.")
        accept = base64.b64encode(hashlib.sha1((self.headers["Sec-WebSocket-Key"] + WS_GUID).encode()).digest())
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept.decode())
        self.end_headers()
        self.wfile.flush()
        ws = WebSocket(self.rfile, self.wfile)
        with LOCK:
            member["socket"] = ws
            member["connected"] = True
            broadcast_state(party)
        while True:
            text = ws.read_message()
            if text is None:
                break
            with LOCK:
                if member not in party["members"]:
                    break
                self.on_message(party, member, ws, json.loads(text))
        with LOCK:
            if member.get("socket") is ws:
                member["socket"] = None
                member["connected"] = False
                if member in party["members"]:
                    broadcast_state(party)
        self.close_connection = True

    def on_message(self, party, member, ws, msg):
        kind = msg.get("type")
        if kind == "ping":
            ws.send_text(json.dumps({"type": "pong", "t": msg.get("t"), "serverTime": now_ms()}))
        elif kind == "playback":
            if party["hostOnlyControl"] and not member["isHost"]:
                return ws.send_text(json.dumps({"type": "error", "message": "Only the host controls playback."}))
            pb = party["playback"]
            track = msg.get("track")
            index = next((i for i, t in enumerate(party["queue"]) if t.get("videoId") == (track or {}).get("videoId")), -1)
            if track is not None and index < 0:
                party["queue"].append(track)
                index = len(party["queue"]) - 1
            if (track or {}).get("videoId") != (pb.get("track") or {}).get("videoId"):
                pb.update(startedBy=member["memberId"], startedByName=member["name"])
            pb.update(track=track, positionMs=int(msg.get("positionMs") or 0), isPlaying=bool(msg.get("isPlaying")),
                      updatedAt=now_ms(), startAt=0, seq=pb["seq"] + 1, queueIndex=index)
            broadcast_state(party)
        elif kind == "control":
            if not member["isHost"]:
                return ws.send_text(json.dumps({"type": "error", "message": "Only the host can do that."}))
            action = msg.get("action")
            if action == "setMaxMembers":
                party["maxMembers"] = max(len(party["members"]), 2, min(20, int(msg.get("maxMembers") or 0)))
            elif action == "setHostOnlyControl":
                party["hostOnlyControl"] = bool(msg.get("enabled"))
            elif action == "kick":
                target = next((m for m in party["members"] if m["memberId"] == msg.get("memberId")), None)
                if target is None or target is member:
                    return
                if target["socket"] is not None:
                    target["socket"].send_text(json.dumps({"type": "kicked"}))
                    target["socket"].close()
                remove_member(party, target)
                return
            broadcast_state(party)


def main():
    port = 8787
    if "--port" in sys.argv:
        port = int(sys.argv[sys.argv.index("--port") + 1])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
