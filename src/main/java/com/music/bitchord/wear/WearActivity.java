/*
 * Hosts the watch app's Compose UI and ties it to the activity lifecycle. The constructor sets up
 * a lazily created view model, a Compose state holding the screen's ambient flags, and an ambient
 * observer whose callbacks rewrite that state. onCreate registers the ambient observer and a
 * second lifecycle observer, and asks for the notification permission when it is missing. It then
 * starts a coroutine in the lifecycle's shared scope and installs the Compose content, reusing a
 * ComposeView already in the content root.
 */
package com.music.bitchord.wear;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.AtomicReference;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.wear.ambient.AmbientLifecycleObserver;
import androidx.wear.ambient.AmbientLifecycleObserverKt;

import com.turboflix.music.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import wearstate.ScreenState;

import wearui.ViewModelSourceLambda;
import wearui.WearContent;
import wearui.WearLifecycleObserver;
import wearui.WearViewModel;

import wearupdate.ConfirmIntentLauncher;

public final class WearActivity extends ComponentActivity {
    public final ViewModelLazy viewModel;

    /** Compose state held by the activity. */
    public final MutableState<ScreenState> uiState;

    /** Lazily created ambient-mode observer. */
    public final Lazy<AmbientLifecycleObserver> ambientObserver;

    public WearActivity() {
        ViewModelSourceLambda factoryProducer = new ViewModelSourceLambda(0, this);
        // The view model is only created on first access; the three producers go to the library's
        // store, factory and creation-extras slots in that order, so the one passed as
        // factoryProducer is the second argument's neighbour, not the first.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WearViewModel.class),
                new ViewModelSourceLambda(1, this), factoryProducer, new ViewModelSourceLambda(2, this));
        // The screen starts out of ambient mode with both display limits off. The structural
        // policy compares ScreenState values with equals, so writing an equal value does not count
        // as a change.
        uiState = SnapshotStateKt.mutableStateOf(new ScreenState(false, false, false), SnapshotStateKt.structuralEqualityPolicy());
        // Ambient mode shows in uiState: entering it carries the display's limits, leaving it clears them.
        ambientObserver = LazyKt.lazy(() -> AmbientLifecycleObserverKt.AmbientLifecycleObserver(this,
                new AmbientLifecycleObserver.AmbientLifecycleCallback() {
                    @Override
                    public void onEnterAmbient(AmbientLifecycleObserver.AmbientDetails details) {
                        uiState.setValue(new ScreenState(true, details.getBurnInProtectionRequired(),
                                details.getDeviceHasLowBitAmbient()));
                    }

                    @Override
                    public void onExitAmbient() {
                        uiState.setValue(new ScreenState(false, false, false));
                    }
                }));
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        // Reading the lazy value here is what creates the observer, and adding it to the lifecycle
        // makes its callbacks follow the activity's lifecycle.
        AmbientLifecycleObserver observer = (AmbientLifecycleObserver) ambientObserver.getValue();
        Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(observer);
        // The request uses code 0 and its result is not handled in this class, so a denial simply
        // leaves later notification posts being refused.
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        lifecycle.addObserver(new WearLifecycleObserver(this));

        // Reuse the coroutine scope stored on the lifecycle, or create one and
        // publish it atomically so concurrent callers share a single scope.
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        AtomicReference<Object> scopeHolder = lifecycle.getInternalScopeRef();
        LifecycleCoroutineScopeImpl lifecycleScope;
        scopeLookup:
        while (true) {
            // A scope already published by an earlier call is reused, so every caller on this
            // lifecycle shares one scope.
            lifecycleScope = (LifecycleCoroutineScopeImpl) scopeHolder.get();
            if (lifecycleScope != null) {
                break;
            }
            // SupervisorJob keeps one failed child from cancelling the whole scope, and
            // Main.immediate runs launched work at once when already on the main thread.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineContext scopeContext = job.plus(Dispatchers.getMain().getImmediate());
            lifecycleScope = new LifecycleCoroutineScopeImpl(lifecycle, scopeContext);
            AtomicReference<Object> scopeRef = scopeHolder;
            do {
                // Only the thread that wins the compare-and-set registers its scope, which ties
                // the scope's cancellation to the lifecycle. A loser whose slot is now filled
                // leaves the inner loop and goes back to read the winner's scope.
                if (scopeRef.compareAndSet(null, lifecycleScope)) {
                    CoroutineDispatcher registerDispatcher = Dispatchers.getDefault();
                    lifecycleScope.register();
                    break scopeLookup;
                }
            } while (scopeRef.get() == null);
        }
        // The launched work runs on the main thread and is cancelled with the scope once the
        // lifecycle is destroyed.
        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ConfirmIntentLauncher(this));

        WearContent content = new WearContent(this, 0);

        kotlin.jvm.functions.Function2 composeState = ComposableLambdaKt.composableLambdaInstance(1639880740, true, content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // If the content root already holds a ComposeView, the new content is set on it instead of adding
        // a second view, and the owner tags below are skipped.
        View childAt = ((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = childAt instanceof ComposeView ? (ComposeView)childAt : null;
        if (existingView != null) {
            // With no parent composition context set, the view composes on its own rather than as
            // a child of another composition.
            existingView.setParentCompositionContext(null);
            existingView.setContent(composeState);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composeState);
        View decorView = getWindow().getDecorView();
        // Compose looks these owners up from the view tree. Each tag is set to this activity only
        // when no owner is found, so an owner already present is kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        // The content view is set after the tags so the ComposeView finds its owners when it is
        // attached.
        setContentView(composeView, layoutParams);
    }

}
