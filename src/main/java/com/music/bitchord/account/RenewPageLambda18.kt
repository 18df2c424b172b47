package com.music.bitchord.account
