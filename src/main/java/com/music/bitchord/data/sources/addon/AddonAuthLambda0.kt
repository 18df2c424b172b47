package com.music.bitchord.data.sources.addon
