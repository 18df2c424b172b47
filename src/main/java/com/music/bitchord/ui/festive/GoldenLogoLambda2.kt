package com.music.bitchord.ui.festive
