package com.music.bitchord.ui.screens
