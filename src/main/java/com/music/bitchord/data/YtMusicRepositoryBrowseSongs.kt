package com.music.bitchord.data
