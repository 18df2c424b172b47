#!/usr/bin/env python3
"""Stand-in for YouTube Music's InnerTube API (music.youtube.com/youtubei/v1/...).

A small local HTTP server that answers the endpoints the app's data layer calls (browse, search,
next, player, playlist edits, likes, suggestions, account menu, and a song's watch page) in the
renderer shapes its parser reads. Every answer is computed from the small catalogue below; search, paging continuations,
likes and playlist edits work on it for real (in memory). Audio streams are short tones generated
per song, artwork a one-colour PNG per id.

    python3 stubs/innertube/server.py [port]     (default 8765; 0 picks a free port)

The app is pointed here with the system property bitchord.innertube.url=http://127.0.0.1:PORT.
The port it listens on is printed as the first line on stdout.
"""
import base64, hashlib, io, json, math, struct, sys, threading, wave, zlib
from urllib.parse import parse_qsl
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ARTISTS = {
    "UCaurora01": "Aurora Lane", "UCneon02": "Neon Harbor", "UCsilk03": "Silk Road Trio",
}
ALBUMS = {  # id: (title, artist id, year)
    "MPREb_dawn": ("Dawn Tapes", "UCaurora01", 2021),
    "MPREb_city": ("City Lights", "UCneon02", 2023),
    "MPREb_caravan": ("Caravan", "UCsilk03", 2019),
}
SONGS = {}  # videoId: dict
for n, (title, album, secs) in enumerate([
    ("Morning Static", "MPREb_dawn", 185), ("Paper Boats", "MPREb_dawn", 201), ("Lanterns", "MPREb_dawn", 243),
    ("Slow Tide", "MPREb_dawn", 176), ("Midnight Transit", "MPREb_city", 212), ("Glass Towers", "MPREb_city", 198),
    ("Neon Rain", "MPREb_city", 230), ("Afterglow", "MPREb_city", 189), ("Desert Wind", "MPREb_caravan", 260),
    ("Silk and Sand", "MPREb_caravan", 224), ("Oasis", "MPREb_caravan", 205), ("Morning Caravan", "MPREb_caravan", 191),
    ("Slow Tide", "MPREb_dawn", 176),  # the audio recording of the music video vid00000004
]):
    vid = "vid%08d" % (n + 1)
    SONGS[vid] = {"videoId": vid, "title": title, "album": album, "artist": ALBUMS[album][1],
                  "seconds": secs, "video": n % 4 == 3, "freq": 220 + 40 * n}
PLAYLISTS = {  # id: {"title", "owner" (None = editorial), "songs": [videoId], "sets": [setVideoId]}
    "PLchill": {"title": "Chill Evenings", "owner": None, "songs": ["vid00000002", "vid00000004", "vid00000008", "vid00000011"]},
    "PLdrive": {"title": "Night Drive", "owner": None, "songs": ["vid00000005", "vid00000007", "vid00000006", "vid00000001", "vid00000009", "vid00000010"]},
    "RDTMAKmix1": {"title": "My Supermix", "owner": None, "songs": list(SONGS)[::2]},
    "PLmine": {"title": "Road Trip", "owner": "me", "songs": ["vid00000001", "vid00000009"]},
}
MOODS = [("Chill", "FEmusic_moods_and_genres_category", "mood_chill", "PLchill"),
         ("Focus", "FEmusic_moods_and_genres_category", "mood_focus", "PLdrive")]
LIKED, HISTORY, LIBRARY, SUBSCRIBED = [], [], set(), {"UCneon02"}
PAGE = 4
lock = threading.RLock()
set_counter = [0]


def new_set_id():
    set_counter[0] += 1
    return "SET%06d" % set_counter[0]


for p in PLAYLISTS.values():
    p["sets"] = [new_set_id() for _ in p["songs"]]


def runs(*texts):
    return {"runs": [t if isinstance(t, dict) else {"text": t} for t in texts]}


def thumbs(host, key):
    return {"thumbnails": [{"url": "http://%s/art/%s.png?s=60" % (host, key), "width": 60, "height": 60},
                           {"url": "http://%s/art/%s.png?s=226" % (host, key), "width": 226, "height": 226}]}


def music_thumb(host, key):
    return {"musicThumbnailRenderer": {"thumbnail": thumbs(host, key)}}


def browse_ep(browse_id, page_type, params=None):
    ep = {"browseId": browse_id, "browseEndpointContextSupportedConfigs":
          {"browseEndpointContextMusicConfig": {"pageType": page_type}}}
    if params:
        ep["params"] = params
    return {"browseEndpoint": ep}


def watch_ep(song, playlist_id=None):
    ep = {"videoId": song["videoId"], "watchEndpointMusicSupportedConfigs": {"watchEndpointMusicConfig": {
        "musicVideoType": "MUSIC_VIDEO_TYPE_OMV" if song["video"] else "MUSIC_VIDEO_TYPE_ATV"}}}
    if playlist_id:
        ep["playlistId"] = playlist_id
    return {"watchEndpoint": ep}


def duration(song):
    return "%d:%02d" % divmod(song["seconds"], 60)


def song_row(host, song, set_id=None):
    artist, album = song["artist"], song["album"]
    item = {"videoId": song["videoId"]}
    if set_id:
        item["playlistSetVideoId"] = set_id
    return {"musicResponsiveListItemRenderer": {
        "playlistItemData": item,
        "thumbnail": music_thumb(host, song["videoId"]),
        "flexColumns": [
            {"musicResponsiveListItemFlexColumnRenderer": {"text": runs({"text": song["title"], "navigationEndpoint": watch_ep(song)})}},
            {"musicResponsiveListItemFlexColumnRenderer": {"text": runs(
                {"text": ARTISTS[artist], "navigationEndpoint": browse_ep(artist, "MUSIC_PAGE_TYPE_ARTIST")}, " • ",
                {"text": ALBUMS[album][0], "navigationEndpoint": browse_ep(album, "MUSIC_PAGE_TYPE_ALBUM")})}}],
        "fixedColumns": [{"musicResponsiveListItemFixedColumnRenderer": {"text": runs(duration(song))}}]}}


def browse_row(host, browse_id, kind, title, subtitle):
    page_type = {"artist": "MUSIC_PAGE_TYPE_ARTIST", "album": "MUSIC_PAGE_TYPE_ALBUM"}.get(kind, "MUSIC_PAGE_TYPE_PLAYLIST")
    return {"musicResponsiveListItemRenderer": {
        "thumbnail": music_thumb(host, browse_id), "navigationEndpoint": browse_ep(browse_id, page_type),
        "flexColumns": [{"musicResponsiveListItemFlexColumnRenderer": {"text": runs(title)}},
                        {"musicResponsiveListItemFlexColumnRenderer": {"text": runs(subtitle)}}]}}


def card(host, title, subtitle, browse_id=None, page_type=None, song=None):
    nav = watch_ep(song) if song else browse_ep(browse_id, page_type)
    return {"musicTwoRowItemRenderer": {
        "title": runs(title), "subtitle": runs(*subtitle.split("\x00")),
        "thumbnailRenderer": music_thumb(host, song["videoId"] if song else browse_id), "navigationEndpoint": nav}}


def playlist_card(host, pid):
    p = PLAYLISTS[pid]
    return card(host, p["title"], "Playlist • %d songs" % len(p["songs"]), "VL" + pid, "MUSIC_PAGE_TYPE_PLAYLIST")


def album_card(host, aid):
    title, artist, year = ALBUMS[aid]
    return card(host, title, "Album • %s • %d" % (ARTISTS[artist], year), aid, "MUSIC_PAGE_TYPE_ALBUM")


def carousel(title, contents):
    return {"musicCarouselShelfRenderer": {"header": {"musicCarouselShelfBasicHeaderRenderer": {"title": runs(title)}},
                                           "contents": contents}}


def continuations(token):
    return [{"nextContinuationData": {"continuation": token}}] if token else []


def encode_token(kind, key, offset):
    return base64.urlsafe_b64encode(json.dumps([kind, key, offset]).encode()).decode()


def decode_token(token):
    return json.loads(base64.urlsafe_b64decode(token.encode()))


def page_of(items, kind, key, offset):
    nxt = offset + PAGE
    return items[offset:nxt], (encode_token(kind, key, nxt) if nxt < len(items) else None)


def section_list(contents, token=None):
    return {"contents": {"singleColumnBrowseResultsRenderer": {"tabs": [{"tabRenderer": {"content": {
        "sectionListRenderer": {"contents": contents, "continuations": continuations(token)}}}}]}}}


def home_shelves(host):
    songs = list(SONGS.values())
    return [
        carousel("Quick picks", [song_row(host, s) for s in songs[:6]]),
        carousel("Mixed for you", [playlist_card(host, "RDTMAKmix1")]),
        carousel("Albums for you", [album_card(host, a) for a in ALBUMS]),
        carousel("Featured playlists", [playlist_card(host, p) for p in PLAYLISTS if PLAYLISTS[p]["owner"] is None]),
        carousel("Music videos", [card(host, s["title"], "%s\x00 • \x00%s" % ("Video", ARTISTS[s["artist"]]), song=s)
                                  for s in songs if s["video"]]),
    ]


def songs_page(host, pid, offset, set_ids=None):
    p = PLAYLISTS[pid]
    rows = [song_row(host, SONGS[v], s) for v, s in zip(p["songs"], p["sets"])]
    return page_of(rows, "playlist", pid, offset)


def playlist_header(host, title, subtitle, second, key, editable):
    save = {"toggleButtonRenderer": {"isToggled": key in LIBRARY, "defaultIcon": {"iconType": "LIBRARY_ADD"},
                                     "toggledIcon": {"iconType": "LIBRARY_SAVED"}}}
    header = {"musicResponsiveHeaderRenderer": {"title": runs(title), "subtitle": runs(subtitle), "buttons": [save],
                                                "secondSubtitle": runs(second), "thumbnail": music_thumb(host, key)}}
    return {"musicEditablePlaylistDetailHeaderRenderer": {"header": header}} if editable else header


def browse(host, body, signed_in):
    bid, params = body.get("browseId", ""), body.get("params")
    if bid == "FEmusic_home":
        shelves = home_shelves(host)
        return section_list(shelves[:2], encode_token("home", "", 2))
    if bid in ("FEmusic_new_releases", "FEmusic_charts"):
        if bid == "FEmusic_new_releases":
            return section_list([carousel("New albums", [album_card(host, a) for a in reversed(list(ALBUMS))])])
        ranked = sorted(SONGS.values(), key=lambda s: -HISTORY.count(s["videoId"]))
        return section_list([carousel("Top songs", [song_row(host, s) for s in ranked[:8]])])
    if bid == "FEmusic_moods_and_genres":
        grid = {"gridRenderer": {"header": {"gridHeaderRenderer": {"title": runs("Moods & moments")}}, "items": [
            {"musicNavigationButtonRenderer": {"buttonText": runs(name), "solid": {"leftStripeColor": str(4280000000 + 777 * i)},
                                               "clickCommand": browse_ep(b, "MUSIC_PAGE_TYPE_PLAYLIST", prm)}}
            for i, (name, b, prm, _) in enumerate(MOODS)]}}
        return section_list([grid])
    if bid == "FEmusic_moods_and_genres_category":
        for name, _, prm, pid in MOODS:
            if prm == params:
                return section_list([carousel(name + " playlists", [playlist_card(host, pid)])])
        return None
    if bid in ("FEmusic_mixed_for_you",):
        return section_list([{"gridRenderer": {"items": [playlist_card(host, "RDTMAKmix1")]}}])
    if bid in ("FEmusic_liked_playlists", "FEmusic_library_corpus_artists", "FEmusic_history"):
        if not signed_in:
            return 401
        if bid == "FEmusic_liked_playlists":
            items = [card(host, "Liked Music", "Auto playlist", "VLLM", "MUSIC_PAGE_TYPE_PLAYLIST")] + \
                    [playlist_card(host, p) for p in PLAYLISTS if PLAYLISTS[p]["owner"] == "me" or p in LIBRARY]
            return section_list([{"gridRenderer": {"items": items}}])
        if bid == "FEmusic_library_corpus_artists":
            return section_list([{"musicShelfRenderer": {"contents": [
                browse_row(host, a, "artist", ARTISTS[a], "Artist") for a in sorted(SUBSCRIBED)]}}])
        recent = list(dict.fromkeys(reversed(HISTORY)))
        return section_list([{"musicShelfRenderer": {"title": runs("Today"), "contents": [song_row(host, SONGS[v]) for v in recent]}}])
    if bid == "VLLM":
        if not signed_in:
            return 401
        PLAYLISTS["LM"] = {"title": "Liked Music", "owner": None, "songs": list(reversed(LIKED)), "sets": [new_set_id() for _ in LIKED]}
        bid = "VLLM"
    if bid.startswith("VL") and bid[2:] in PLAYLISTS:
        pid = bid[2:]
        p = PLAYLISTS[pid]
        rows, token = songs_page(host, pid, 0)
        header = playlist_header(host, p["title"], "Playlist", "%d songs" % len(p["songs"]), pid,
                                 signed_in and p["owner"] == "me")
        return {"header": header, "contents": {"twoColumnBrowseResultsRenderer": {"secondaryContents": {"sectionListRenderer": {
            "contents": [{"musicPlaylistShelfRenderer": {"playlistId": pid, "contents": rows, "continuations": continuations(token)}}]}}}}}
    if bid in ALBUMS:
        title, artist, year = ALBUMS[bid]
        rows = [song_row(host, s) for s in SONGS.values() if s["album"] == bid]
        return {"header": playlist_header(host, title, "Album • %s • %d" % (ARTISTS[artist], year), "%d songs" % len(rows), bid, False),
                "contents": {"twoColumnBrowseResultsRenderer": {"secondaryContents": {"sectionListRenderer": {
                    "contents": [{"musicShelfRenderer": {"contents": rows}}]}}}}}
    if bid in ARTISTS:
        rows = [song_row(host, s) for s in SONGS.values() if s["artist"] == bid]
        page = section_list([{"musicShelfRenderer": {"title": runs("Songs"), "contents": rows}},
                             carousel("Albums", [album_card(host, a) for a in ALBUMS if ALBUMS[a][1] == bid])])
        page["header"] = {"musicImmersiveHeaderRenderer": {
            "title": runs(ARTISTS[bid]), "description": runs("Artist on the stand-in catalogue."), "thumbnail": music_thumb(host, bid),
            "subscriptionButton": {"subscribeButtonRenderer": {"channelId": bid, "subscribed": bid in SUBSCRIBED,
                                                               "subscriberCountText": runs("%d subscribers" % (1000 + 10 * len(rows)))}},
            "startRadioButton": {"buttonRenderer": {"navigationEndpoint": {"watchPlaylistEndpoint": {"playlistId": "RDEM" + bid}}}}}}
        return page
    return None


def browse_continuation(host, token):
    kind, key, offset = decode_token(token)
    if kind == "home":
        shelves = home_shelves(host)
        nxt = offset + 2
        return {"continuationContents": {"sectionListContinuation": {
            "contents": shelves[offset:nxt], "continuations": continuations(encode_token("home", "", nxt) if nxt < len(shelves) else None)}}}
    if kind == "playlist" and key in PLAYLISTS:
        rows, nxt = songs_page(host, key, offset)
        return {"continuationContents": {"musicPlaylistShelfContinuation": {"contents": rows, "continuations": continuations(nxt)}}}
    if kind == "search":
        query, params = key
        return {"continuationContents": {"musicShelfContinuation": search_shelf(host, query, params, offset)}}
    return None


def matches(query, *fields):
    words = query.lower().split()
    text = " ".join(fields).lower()
    return bool(words) and all(w in text for w in words)


FILTERS = {"EgWKAQII": "songs", "EgWKAQIQ": "videos", "EgWKAQIY": "albums", "EgWKAQIg": "artists", "EgWKAQIo": "playlists"}


def search_kind(params):
    return next((k for p, k in FILTERS.items() if params and params.startswith(p)), None)


def search_rows(host, query, params):
    kind = search_kind(params)
    rows = []
    if kind in (None, "songs", "videos"):
        for s in SONGS.values():
            if matches(query, s["title"], ARTISTS[s["artist"]], ALBUMS[s["album"]][0]) and (kind != "videos" or s["video"]) \
                    and (kind != "songs" or not s["video"]):
                rows.append(song_row(host, s))
    if kind in (None, "artists"):
        rows += [browse_row(host, a, "artist", n, "Artist") for a, n in ARTISTS.items() if matches(query, n)]
    if kind in (None, "albums"):
        rows += [browse_row(host, a, "album", t, "Album • " + ARTISTS[ar]) for a, (t, ar, _) in ALBUMS.items() if matches(query, t, ARTISTS[ar])]
    if kind in (None, "playlists"):
        rows += [browse_row(host, "VL" + p, "playlist", v["title"], "Playlist") for p, v in PLAYLISTS.items()
                 if v["owner"] is None and p != "LM" and matches(query, v["title"])]
    return rows


def search_shelf(host, query, params, offset):
    rows, token = page_of(search_rows(host, query, params), "search", [query, params], offset)
    return {"contents": rows, "continuations": continuations(token)}


def search(host, body):
    query, params = body.get("query", ""), body.get("params")
    contents = []
    top = [s for s in SONGS.values() if matches(query, s["title"], ARTISTS[s["artist"]])]
    if params is None and top:
        best = min(top, key=lambda s: (query.lower() not in s["title"].lower(), s["videoId"]))
        contents.append({"musicCardShelfRenderer": {"title": runs({"text": best["title"], "navigationEndpoint": watch_ep(best)}),
                                                    "subtitle": runs("Song", " • ", ARTISTS[best["artist"]]),
                                                    "thumbnail": music_thumb(host, best["videoId"])}})
    contents.append({"musicShelfRenderer": search_shelf(host, query, params, 0)})
    return {"contents": {"tabbedSearchResultsRenderer": {"tabs": [{"tabRenderer": {"content": {"sectionListRenderer": {"contents": contents}}}}]}}}


def panel_item(host, song, playlist_id):
    liked = song["videoId"] in LIKED
    saved = song["videoId"] in LIBRARY
    toggle = {"defaultIcon": {"iconType": "LIBRARY_SAVED" if saved else "LIBRARY_ADD"},
              "toggledIcon": {"iconType": "LIBRARY_ADD" if saved else "LIBRARY_SAVED"},
              "defaultServiceEndpoint": {"feedbackEndpoint": {"feedbackToken": ("remove:" if saved else "add:") + song["videoId"]}},
              "toggledServiceEndpoint": {"feedbackEndpoint": {"feedbackToken": ("add:" if saved else "remove:") + song["videoId"]}}}
    return {"playlistPanelVideoRenderer": {
        "videoId": song["videoId"], "title": runs(song["title"]), "lengthText": runs(duration(song)),
        "longBylineText": runs(ARTISTS[song["artist"]], " • ", ALBUMS[song["album"]][0]),
        "thumbnail": thumbs(host, song["videoId"]), "navigationEndpoint": watch_ep(song, playlist_id),
        "menu": {"menuRenderer": {"items": [{"toggleMenuServiceItemRenderer": toggle}],
                                  "topLevelButtons": [{"likeButtonRenderer": {"likeStatus": "LIKE" if liked else "INDIFFERENT"}}]}}}}


def watch_next(host, body):
    vid, pid = body.get("videoId"), body.get("playlistId")
    if pid and pid.startswith("RDAMVM"):
        vid = vid or pid[6:]
        pid = None
    if pid and pid in PLAYLISTS:
        queue = PLAYLISTS[pid]["songs"]
    elif pid and pid.startswith("RDEM") and pid[4:] in ARTISTS:
        queue = [v for v, song in SONGS.items() if song["artist"] == pid[4:]]
    elif vid in SONGS:
        first = SONGS[vid]
        rest = sorted((s for s in SONGS.values() if s["videoId"] != vid),
                      key=lambda s: (s["artist"] != first["artist"], s["album"] != first["album"], s["videoId"]))
        queue = [vid] + [s["videoId"] for s in rest]
    else:
        return None
    items = [panel_item(host, SONGS[v], pid or "RDAMVM" + vid) for v in queue]
    return {"contents": {"singleColumnMusicWatchNextResultsRenderer": {"tabbedRenderer": {"watchNextTabbedResultsRenderer": {
        "tabs": [{"tabRenderer": {"content": {"musicQueueRenderer": {"content": {"playlistPanelRenderer": {"contents": items}}}}}}]}}}}}


RATE = 8000


def tone(song):
    buf = io.BytesIO()
    with wave.open(buf, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(RATE)
        frames = RATE * 2
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * song["freq"] * i / RATE))) for i in range(frames)))
    return buf.getvalue()


def player(host, body):
    song = SONGS.get(body.get("videoId"))
    if song is None:
        return {"playabilityStatus": {"status": "ERROR", "reason": "Video unavailable"}}
    length = len(tone(song))
    stats = "http://%s/api/stats/%%s?docid=%s" % (host, song["videoId"])
    return {"playabilityStatus": {"status": "OK"},
            "videoDetails": {"videoId": song["videoId"], "title": song["title"], "author": ARTISTS[song["artist"]],
                             "lengthSeconds": str(song["seconds"])},
            "playbackTracking": {"videostatsPlaybackUrl": {"baseUrl": stats % "playback"},
                                 "videostatsWatchtimeUrl": {"baseUrl": stats % "watchtime"},
                                 "atrUrl": {"baseUrl": stats % "atr", "elapsedMediaTimeSeconds": 5}},
            "playerConfig": {"audioConfig": {"loudnessDb": round(-3.0 + (song["freq"] % 7) * 0.5, 1)}},
            "streamingData": {"adaptiveFormats": [{"itag": 140, "mimeType": "audio/wav", "bitrate": RATE * 16, "averageBitrate": RATE * 16,
                                                   "contentLength": str(length), "url": "http://%s/audio/%s.wav" % (host, song["videoId"])}]}}


def edit_playlist(body):
    pid = body.get("playlistId", "")
    p = PLAYLISTS.get(pid)
    if p is None or p["owner"] != "me":
        return None
    for a in body.get("actions", []):
        kind = a.get("action")
        if kind == "ACTION_ADD_VIDEO" and a.get("addedVideoId") in SONGS:
            p["songs"].append(a["addedVideoId"])
            p["sets"].append(new_set_id())
        elif kind == "ACTION_REMOVE_VIDEO":
            for i in range(len(p["songs"])):
                if (a.get("setVideoId") and p["sets"][i] == a["setVideoId"]) or \
                        (not a.get("setVideoId") and p["songs"][i] == a.get("removedVideoId")):
                    del p["songs"][i], p["sets"][i]
                    break
        elif kind == "ACTION_MOVE_VIDEO_BEFORE" and a.get("setVideoId") in p["sets"]:
            i = p["sets"].index(a["setVideoId"])
            moved = (p["songs"].pop(i), p["sets"].pop(i))
            succ = a.get("movedSetVideoIdSuccessor")
            j = p["sets"].index(succ) if succ in p["sets"] else len(p["sets"])
            p["songs"].insert(j, moved[0])
            p["sets"].insert(j, moved[1])
        elif kind == "ACTION_SET_PLAYLIST_NAME":
            p["title"] = a.get("playlistName", p["title"])
    return {"status": "STATUS_SUCCEEDED"}


def post(host, endpoint, body, query, signed_in):
    token = query.get("continuation") or query.get("ctoken")
    if endpoint == "browse":
        return browse_continuation(host, token) if token else browse(host, body, signed_in)
    if endpoint == "search":
        return browse_continuation(host, token) if token else search(host, body)
    if endpoint == "next":
        return watch_next(host, body)
    if endpoint == "player":
        return player(host, body)
    if endpoint == "music/get_search_suggestions":
        text = body.get("input", "").lower()
        names = sorted({s["title"] for s in SONGS.values()} | set(ARTISTS.values()))
        hits = [n for n in names if n.lower().startswith(text)] + [n for n in names if text in n.lower() and not n.lower().startswith(text)]
        return {"contents": [{"searchSuggestionsSectionRenderer": {"contents": [
            {"searchSuggestionRenderer": {"suggestion": runs(n), "navigationEndpoint": {"searchEndpoint": {"query": n.lower()}}}}
            for n in hits[:7]]}}]}
    if not signed_in:
        return 401
    if endpoint == "account/account_menu":
        return {"actions": [{"openPopupAction": {"popup": {"multiPageMenuRenderer": {"header": {"activeAccountHeaderRenderer": {
            "accountName": runs("Stand-in Listener"), "channelHandle": runs("@standin"),
            "accountPhoto": {"thumbnails": [{"url": "http://%s/art/me.png?s=88" % host, "width": 88}]}}}}}}}]}
    if endpoint in ("account/accounts_list", "account/account_switcher"):
        return {"contents": [{"accountItem": {"accountName": runs("Stand-in Listener"), "channelHandle": runs("@standin"),
                                              "accountPhoto": {"thumbnails": [{"url": "http://%s/art/me.png" % host, "width": 88}]},
                                              "serviceEndpoint": {"selectActiveIdentityEndpoint": {"supportedTokens": [
                                                  {"datasyncIdToken": {"datasyncIdToken": "standin-sync"}}]}}}},
                             {"accountItem": {"accountName": runs("Stand-in Radio"), "channelHandle": runs("@standinradio"),
                                              "serviceEndpoint": {"selectActiveIdentityEndpoint": {"supportedTokens": [
                                                  {"pageIdToken": {"pageId": "standin-page"}},
                                                  {"datasyncIdToken": {"datasyncIdToken": "standin-sync||standin-page"}}]}}}}]}
    if endpoint == "browse/edit_playlist":
        return edit_playlist(body)
    if endpoint == "playlist/create":
        pid = "PLu" + hashlib.sha1(("%s%d" % (body.get("title"), len(PLAYLISTS))).encode()).hexdigest()[:10]
        songs = [v for v in body.get("videoIds", []) if v in SONGS]
        PLAYLISTS[pid] = {"title": body.get("title", ""), "owner": "me", "songs": songs, "sets": [new_set_id() for _ in songs]}
        return {"playlistId": pid}
    if endpoint == "playlist/delete":
        return {} if PLAYLISTS.pop(body.get("playlistId"), None) else None
    if endpoint.startswith("like/"):
        target = body.get("target", {})
        vid, pid = target.get("videoId"), target.get("playlistId")
        if pid:
            (LIBRARY.add if endpoint == "like/like" else LIBRARY.discard)(pid)
        elif vid in SONGS:
            if vid in LIKED:
                LIKED.remove(vid)
            if endpoint == "like/like":
                LIKED.append(vid)
        else:
            return None
        return {}
    if endpoint.startswith("subscription/"):
        for c in body.get("channelIds", []):
            (SUBSCRIBED.add if endpoint.endswith("/subscribe") else SUBSCRIBED.discard)(c)
        return {}
    if endpoint == "feedback":
        for t in body.get("feedbackTokens", []):
            kind, _, vid = t.partition(":")
            (LIBRARY.add if kind == "add" else LIBRARY.discard)(vid)
        return {"feedbackResponses": [{"isProcessed": True}]}
    return None


def png(key):
    r, g, b = hashlib.md5(key.encode()).digest()[:3]
    raw = b"".join(b"\x00" + bytes([r, g, b]) * 16 for _ in range(16))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0)) + \
        chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


def watch_page(vid):
    """The watch page's HTML: its ytInitialData holds the views (with the plays recorded here), likes,
    comment count, date and description."""
    song, n = SONGS[vid], int(vid[3:])
    views = 1000 * song["freq"] + 37 * n + HISTORY.count(vid)
    like = {"buttonViewModel": {"iconName": "LIKE", "title": "{:,}".format(views // 40 + (vid in LIKED))}}
    primary = {"title": runs(song["title"]), "dateText": {"simpleText": "Mar %d, %d" % (n, ALBUMS[song["album"]][2])},
               "viewCount": {"videoViewCountRenderer": {"viewCount": {"simpleText": "{:,} views".format(views)}}},
               "videoActions": {"menuRenderer": {"topLevelButtons": [{"likeButtonViewModel": {"toggleButtonViewModel": like}}]}}}
    secondary = {"description": runs("%s from %s." % (song["title"], ALBUMS[song["album"]][0]))}
    comments = {"commentsEntryPointHeaderRenderer": {"commentCount": {"simpleText": str(3 * n)}}}
    data = {"contents": {"twoColumnWatchNextResults": {"results": {"results": {"contents": [
        {"videoPrimaryInfoRenderer": primary}, {"videoSecondaryInfoRenderer": secondary},
        {"itemSectionRenderer": {"contents": [comments]}}]}}}}}
    return ("<html><body><script>var ytInitialData = %s;</script></body></html>" % json.dumps(data)).encode()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):
        pass

    def send(self, status, data, ctype, extra=()):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def do_POST(self):
        path, _, qs = self.path.partition("?")
        query = dict(parse_qsl(qs))
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            return self.send(400, b'{"error":"bad json"}', "application/json")
        if not path.startswith("/youtubei/v1/"):
            return self.send(404, b"{}", "application/json")
        signed_in = "SAPISID=" in (self.headers.get("Cookie") or "")
        with lock:
            answer = post(self.headers.get("Host"), path[len("/youtubei/v1/"):], body, query, signed_in)
        if answer == 401:
            return self.send(401, b'{"error":{"code":401,"message":"sign in required"}}', "application/json")
        if answer is None:
            return self.send(404, b'{"error":{"code":404,"message":"not found"}}', "application/json")
        answer.setdefault("responseContext", {"visitorData": "CgtzdGFuZC1pbi12ZA%3D%3D"})
        self.send(200, json.dumps(answer).encode(), "application/json")

    def do_GET(self):
        path = self.path.partition("?")[0]
        if path.startswith("/audio/") and path[7:].removesuffix(".wav") in SONGS:
            data = tone(SONGS[path[7:].removesuffix(".wav")])
            rng = self.headers.get("Range")
            if rng and rng.startswith("bytes="):
                start, _, end = rng[6:].partition("-")
                start, end = int(start or 0), min(int(end) if end else len(data) - 1, len(data) - 1)
                return self.send(206, data[start:end + 1], "audio/wav",
                                 [("Content-Range", "bytes %d-%d/%d" % (start, end, len(data))), ("Accept-Ranges", "bytes")])
            return self.send(200, data, "audio/wav", [("Accept-Ranges", "bytes")])
        if path.startswith("/api/stats/"):
            query = dict(parse_qsl(self.path.partition("?")[2]))
            if query.get("docid") not in SONGS:
                return self.send(404, b"", "text/plain")
            if path == "/api/stats/playback" and "SAPISID=" in (self.headers.get("Cookie") or ""):
                with lock:
                    HISTORY.append(query["docid"])
            return self.send(204, b"", "text/plain")
        if path == "/watch" and dict(parse_qsl(self.path.partition("?")[2])).get("v") in SONGS:
            with lock:
                page = watch_page(dict(parse_qsl(self.path.partition("?")[2]))["v"])
            return self.send(200, page, "text/html; charset=utf-8")
        if path.startswith("/art/") and path.endswith(".png"):
            return self.send(200, png(path[5:-4]), "image/png")
        self.send(404, b"", "text/plain")

    do_HEAD = do_GET


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
