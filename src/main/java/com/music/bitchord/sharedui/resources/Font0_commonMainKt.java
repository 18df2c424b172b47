/*
 * Holds a single font delegate, created by lazy from ResourceFactory with argument 0; no getter
 * reads it here.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.compat.LazyKt__LazyJVMKt;
import com.music.bitchord.compat.SynchronizedLazyImpl;

public abstract class Font0_commonMainKt {

    public static final SynchronizedLazyImpl vazirmatn_regular$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(0));
}
