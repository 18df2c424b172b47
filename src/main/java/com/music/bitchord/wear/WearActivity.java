package com.music.bitchord.wear;

import a0.h_2;

import a2.w_2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z_2;
import androidx.wear.ambient.AmbientLifecycleObserver;

import com.turboflix.music.R;

import d.m_2;

import d0.b_2;
import d0.o1_2;

import e.f_2;

import java.util.concurrent.atomic.AtomicReference;

import k8.i_2;
import k8.s_2;

import o1.d1_2;

import s8.i0_2;
import s8.n1_2;

import wearstate.ScreenState;

import wearui.ViewModelSourceLambda;
import wearui.WearContent;
import wearui.WearLifecycleObserver;
import wearui.WearViewModel;

import x7.k_2;

public final class WearActivity extends m_2 {
    public final x0_2 viewModel;

    /** Compose state held by the activity. */
    public final o1_2 uiState;

    /** Lazily created ambient-mode observer. */
    public final k_2 ambientObserver;

    public WearActivity() {
        ViewModelSourceLambda factoryProducer = new ViewModelSourceLambda(0, this);
        viewModel = new x0_2(s_2.a(WearViewModel.class),
                new ViewModelSourceLambda(1, this), factoryProducer, new ViewModelSourceLambda(2, this));
        uiState = b_2.s(new ScreenState(15, false, false));
        ambientObserver = l3.h_2.a0(new h_2(20, this));
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        AmbientLifecycleObserver observer = (AmbientLifecycleObserver) ambientObserver.getValue();
        z_2 lifecycle = this.h;
        lifecycle.a(observer);
        // The permission is requested only when it is not granted, and the result is not handled
        // here. Both notification paths check areNotificationsEnabled, so they post nothing while
        // notifications are off.
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        lifecycle.a(new WearLifecycleObserver(this));

        // Reuse the coroutine scope stored on the lifecycle, or create one and
        // publish it atomically so concurrent callers share a single scope.
        i_2.f(lifecycle, "<this>");
        c1_2 scopeHolder = lifecycle.a;
        androidx.lifecycle.s_2 lifecycleScope;
        scopeLookup:
        while (true) {
            lifecycleScope = (androidx.lifecycle.s_2) ((AtomicReference) scopeHolder.a).get();
            if (lifecycleScope != null) {
                break;
            }
            n1_2 job = new n1_2(null);
            z8.e_2 defaultDispatcher = i0_2.a;
            b8.i_2 scopeContext = m8.a_2.A(job, x8.m_2.a.m);
            lifecycleScope = new androidx.lifecycle.s_2(lifecycle, scopeContext);
            AtomicReference scopeRef = (AtomicReference) scopeHolder.a;
            // compareAndSet fails only when another caller has already published a scope. The loop
            // then ends, the outer loop picks up that scope, and this one is dropped without being
            // registered.
            do {
                if (scopeRef.compareAndSet(null, lifecycleScope)) {
                    z8.e_2 registerDispatcher = i0_2.a;
                    // This runs only for the scope that won the race, so the lifecycle hook is
                    // attached once.
                    s8.z_2.o(lifecycleScope, x8.m_2.a.m, new r_2(lifecycleScope, null), 2);
                    break scopeLookup;
                }
            } while (scopeRef.get() == null);
        }
        s8.z_2.o(lifecycleScope, null, new w_2(this, null, 10), 3);

        WearContent content = new WearContent(this, 0);

        l0.d_2 composeState = new l0.d_2(1639880740, true, content);
        ViewGroup.LayoutParams layoutParams = f_2.a;
        // If the content root already holds a d1_2, the new content is set on it instead of adding
        // a second view, and the owner tags below are skipped.
        View childAt = ((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        d1_2 existingView = childAt instanceof d1_2 ? (d1_2)childAt : null;
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composeState);
            return;
        }
        d1_2 composeView = new d1_2(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composeState);
        View decorView = getWindow().getDecorView();
        // Each owner is set only where none is registered on the decor view, which keeps any owner
        // installed earlier. They are in place before setContentView attaches the composition.
        if (p0_2.f(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (p0_2.g(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (y5.h_2.a(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, f_2.a);
    }

}
