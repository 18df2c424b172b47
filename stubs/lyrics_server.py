#!/usr/bin/env python3
"""Stand-in for the lyric providers that data.lyrics asks (LRCLIB, BiniLyrics, LrcRed, the Unison
lyrics API and its Lyrics API / QQ Music servers, PaxSenix, LyricsPlus, SimpMusic, YouTube Music's
lyrics, Megalobiz, KuGou, Musixmatch, Genius), and the lyric translator LyricsTranslation asks
(translate.example), which translates and romanizes the lines stubs/translation_data.json holds.

One catalogue, stubs/lyrics_data.json, served in each provider's own shape. The app sends every
provider here when the system property bitchord.lyrics.url names this server: the provider's host
then leads the path (/lrclib.net/api/get?...). Lookups match title and artist case-insensitively
and, where a length is given, within 2 seconds. Providers that only have line timing get the LRC
without its word tags; word-timed ones get the word tags as their own structures.
Python standard library only.

    python3 stubs/lyrics_server.py [--port N]     (N=0 picks a free port; prints "PORT <n>")
"""
import base64
import html
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "lyrics_data.json")) as f:
    TRACKS = json.load(f)
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "translation_data.json")) as f:
    TRANSLATIONS = json.load(f)

LINE_TAG = re.compile(r"\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]")
WORD_TAG = re.compile(r"<(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?>")


def ms(m):
    frac = m.group(3) or ""
    frac_ms = int(frac) * (100 if len(frac) == 1 else 10 if len(frac) == 2 else 1) if frac else 0
    return int(m.group(1)) * 60000 + int(m.group(2)) * 1000 + frac_ms


def parse_lrc(text):
    """[(time_ms, text, [(start_ms, end_ms, word)])], sorted; metadata tags skipped."""
    lines = []
    for raw in (text or "").splitlines():
        rest, times = raw.strip(), []
        while True:
            m = LINE_TAG.match(rest)
            if not m:
                break
            times.append(ms(m))
            rest = rest[m.end():]
        for t in times:
            lines.append((t, rest.strip()))
    lines.sort(key=lambda l: l[0])
    out = []
    for i, (t, body) in enumerate(lines):
        nxt = lines[i + 1][0] if i + 1 < len(lines) else t + 4000
        tags = list(WORD_TAG.finditer(body))
        words = []
        for j, tag in enumerate(tags):
            end_at = tags[j + 1].start() if j + 1 < len(tags) else len(body)
            word = body[tag.end():end_at].strip()
            if word:
                words.append((ms(tag), ms(tags[j + 1]) if j + 1 < len(tags) else nxt, word))
        out.append((t, " ".join(w[2] for w in words) if words else WORD_TAG.sub("", body).strip(), words))
    return out


def line_lrc(text):
    """The LRC with its word tags taken out."""
    return "\n".join(WORD_TAG.sub("", l).replace("  ", " ") for l in text.splitlines()) if text else None


def has_words(t):
    return bool(t["syncedLyrics"] and WORD_TAG.search(t["syncedLyrics"]))


def find(title, artist, duration=None):
    for i, t in enumerate(TRACKS):
        if t["trackName"].lower() != (title or "").lower() or t["artistName"].lower() != (artist or "").lower():
            continue
        if duration not in (None, "") and abs(t["duration"] - float(duration)) > 2:
            continue
        return i, t
    return None, None


def by(key, value):
    return next(((i, t) for i, t in enumerate(TRACKS) if t.get(key) == value), (None, None))


def track_of(q):
    return find(q.get("title"), q.get("artist"), q.get("duration"))[1]


def translate(q):
    """Each line of q["q"] in the target language (mode translate) or in Latin letters (mode
    romanize); a line the table does not hold comes back as it was."""
    table = TRANSLATIONS.get(q.get("mode"), {})
    table = table.get(q.get("target", "").split("-")[0], {}) if q.get("mode") == "translate" else table
    return {"lines": [table.get(line, line) for line in q.get("q", "").split("\n")]}


def routes(host, path, q):
    if host == "translate.example" and path == "/translate":
        return translate(q)
    """(status, body) for one request; body a dict (JSON) or str (HTML)."""
    if host == "lrclib.net" and path == "/api/get":
        t = find(q.get("track_name"), q.get("artist_name"), q.get("duration"))[1]
        return t and {k: t[k] for k in ("trackName", "artistName", "duration", "syncedLyrics", "plainLyrics")}
    if host == "binilyrics.example" and path == "/search":
        return {"results": [{"id": str(i), "title": t["trackName"], "artist": t["artistName"], "album": t["album"],
                             "durationMs": t["duration"] * 1000, "isrc": t["isrc"]}
                            for i, t in enumerate(TRACKS)
                            if t["trackName"].lower() == q.get("title", "").lower()
                            and t["artistName"].lower() == q.get("artist", "").lower()]}
    if host == "binilyrics.example" and path.startswith("/lyrics/"):
        i = path.rsplit("/", 1)[1]
        t = TRACKS[int(i)] if i.isdigit() and int(i) < len(TRACKS) else None
        return t and t["syncedLyrics"] and {"isrc": t["isrc"], "lrc": t["syncedLyrics"]}
    if host == "lrc-red.example":
        t = by("isrc", path.rsplit("/", 1)[1])[1] if path.startswith("/api/isrc/") else \
            track_of(q) if path == "/api/search" else None
        return t and t["syncedLyrics"] and {"lrc": line_lrc(t["syncedLyrics"])}
    if (host, path) in (("lyrics-api.example", "/getLyrics"), ("lyrics-api.example", "/qq/getLyrics"),
                        ("unison.example", "/getLyrics")):
        t = track_of(q)
        return t and {"lrc": line_lrc(t["syncedLyrics"]), "plain": t["plainLyrics"]}
    if host == "paxsenix.example" and path == "/lyrics":
        t = track_of(q)
        return t and t["syncedLyrics"] and {"lrc": line_lrc(t["syncedLyrics"])}
    if host == "paxsenix.example" and path == "/spotify/lyrics":
        t = track_of(q)
        if not t:
            return None
        if q.get("wordByWord") == "1":
            return has_words(t) and {"lrc": t["syncedLyrics"]}
        if t["syncedLyrics"]:
            lines = [{"startTimeMs": str(tm), "words": text or "♪"} for tm, text, _ in parse_lrc(t["syncedLyrics"])]
            return {"lyrics": {"syncType": "LINE_SYNCED", "lines": lines}}
        return {"lyrics": {"syncType": "UNSYNCED", "lines": [{"startTimeMs": "0", "words": l} for l in t["plainLyrics"].splitlines()]}}
    if host == "lyricsplus.example" and path == "/v2/lyrics/get":
        t = track_of(q)
        if not t or not t["syncedLyrics"]:
            return None
        lines = parse_lrc(t["syncedLyrics"])
        out = []
        for i, (tm, text, words) in enumerate(lines):
            end = words[-1][1] if words else (lines[i + 1][0] if i + 1 < len(lines) else tm + 4000)
            out.append({"time": tm, "duration": end - tm, "text": text,
                        "syllabus": [{"time": s, "duration": e - s, "text": w} for s, e, w in words]})
        return {"type": "Word" if has_words(t) else "Line", "lyrics": out}
    if host == "simpmusic.example" and path.startswith("/v1/"):
        t = by("videoId", path[len("/v1/"):])[1]
        return t and {"data": [{"durationSeconds": t["duration"], "syncedLyrics": line_lrc(t["syncedLyrics"]),
                                "plainLyric": t["plainLyrics"]}]}
    if host == "music.youtube.com" and path == "/youtubei/v1/lyrics":
        t = by("videoId", q.get("videoId"))[1]
        return t and {"text": t["plainLyrics"]}
    if host == "music.youtube.com" and path == "/youtubei/v1/lyrics/timed":
        t = by("videoId", q.get("videoId"))[1]
        if not t or not t["syncedLyrics"]:
            return None
        lines = parse_lrc(t["syncedLyrics"])
        return {"lines": [{"text": text, "startTimeMs": tm, "endTimeMs": lines[i + 1][0] if i + 1 < len(lines) else tm + 4000}
                          for i, (tm, text, _) in enumerate(lines)]}
    if host == "www.megalobiz.com" and path == "/search/all":
        qry = q.get("qry", "").lower()
        links = "".join('<a class="entity_name" href="/lrc/maker/%d">%s</a>' % (i, html.escape(t["trackName"]))
                        for i, t in enumerate(TRACKS)
                        if t["syncedLyrics"] and t["trackName"].lower() in qry and t["artistName"].lower() in qry)
        return "<html><body>%s</body></html>" % links
    if host == "www.megalobiz.com" and path.startswith("/lrc/maker/"):
        i = path.rsplit("/", 1)[1]
        t = TRACKS[int(i)] if i.isdigit() and int(i) < len(TRACKS) else None
        return t and t["syncedLyrics"] and '<span id="lrc_%s_lyrics">%s</span>' % (
            i, "<br>".join(html.escape(l) for l in line_lrc(t["syncedLyrics"]).splitlines()))
    if host == "lyrics.kugou.com" and path == "/search":
        artist, _, title = q.get("keyword", "").partition(" - ")
        i, t = find(title, artist)
        return {"candidates": [{"id": str(i), "accesskey": t["isrc"], "duration": t["duration"] * 1000}]
                if t and t["syncedLyrics"] else []}
    if host == "lyrics.kugou.com" and path == "/download":
        i = q.get("id", "")
        t = TRACKS[int(i)] if i.isdigit() and int(i) < len(TRACKS) else None
        if not t or t["isrc"] != q.get("accesskey"):
            return None
        return {"content": base64.b64encode(line_lrc(t["syncedLyrics"]).encode()).decode()}
    if host == "apic-desktop.musixmatch.com" and path.startswith("/ws/1.1/"):
        t = find(q.get("q_track"), q.get("q_artist"), q.get("f_subtitle_length"))[1]
        body = None
        if t and path.endswith("/track.richsync.get") and has_words(t):
            lines = parse_lrc(t["syncedLyrics"])
            rich = []
            for i, (tm, text, words) in enumerate(lines):
                if not text:
                    continue
                end = words[-1][1] if words else (lines[i + 1][0] if i + 1 < len(lines) else tm + 4000)
                parts = [(s, w) for s, _, w in words] or [(tm, text)]
                rich.append({"ts": tm / 1000, "te": end / 1000, "x": text,
                             "l": [{"c": w, "o": (s - tm) / 1000} for s, w in parts]})
            body = {"richsync": {"richsync_body": json.dumps(rich)}}
        elif t and path.endswith("/track.subtitle.get") and t["syncedLyrics"]:
            body = {"subtitle": {"subtitle_body": line_lrc(t["syncedLyrics"])}}
        return {"message": {"header": {"status_code": 200 if body else 404}, "body": body or {}}}
    if host == "api.genius.com" and path == "/search":
        qry = q.get("q", "").lower()
        return {"response": {"hits": [{"result": {"url": "https://genius.com/%d-lyrics" % i, "title": t["trackName"],
                                                  "primary_artist": {"name": t["artistName"]}}}
                                      for i, t in enumerate(TRACKS) if t["trackName"].lower() in qry]}}
    if host == "genius.com" and path.endswith("-lyrics"):
        i = path[1:-len("-lyrics")]
        t = TRACKS[int(i)] if i.isdigit() and int(i) < len(TRACKS) else None
        return t and '<div data-lyrics-container="true">%s</div>' % "<br/>".join(
            html.escape(l) for l in t["plainLyrics"].splitlines())
    return None


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def do_GET(self):
        url = urlparse(self.path)
        host, _, path = url.path.lstrip("/").partition("/")
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        body = routes(host, "/" + path, q)
        if isinstance(body, str):
            data, kind = body.encode(), "text/html; charset=utf-8"
        else:
            data, kind = json.dumps(body if body else {"error": "not found"}).encode(), "application/json"
        self.send_response(200 if body else 404)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 8788
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
