// A tiny module for the tests: searches a catalogue it holds and answers stream URLs under the
// address it was loaded from.
const catalogue = [
  { id: "a1", title: "Lanterns", artist: "Aurora Lane", durationSec: 243, mimeType: "audio/flac", audioQuality: "LOSSLESS", bitDepth: 16, sampleRate: 44.1 },
  { id: "a2", title: "Slow Tide", artist: "Aurora Lane", durationSec: 176, audioQuality: "HIGH" },
  { id: "n1", title: "Neon Rain", artist: "Neon Harbor", durationSec: 230, audioQuality: "HIGH" },
];
globalThis.__spine = {
  searchTracks(query, limit, ctx) {
    const q = query.toLowerCase();
    const tracks = catalogue.filter(t => (t.title + " " + t.artist).toLowerCase().includes(q)).slice(0, limit);
    console.log("searched " + q + ": " + tracks.length);
    return { tracks, total: tracks.length };
  },
  async getStreamUrl(id, quality, ctx) {
    const track = catalogue.find(t => t.id === id);
    if (!track) return { streamUrl: null };
    const ext = quality === "LOSSLESS" && track.mimeType === "audio/flac" ? "flac" : "mp3";
    return { streamUrl: __spineBaseUrl + "/audio/" + id + "." + ext, track: track };
  },
};
