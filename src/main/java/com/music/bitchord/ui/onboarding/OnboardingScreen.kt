@file:JvmName("OnboardingPages")

package com.music.bitchord.ui.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.turboflix.music.R

/**
 * The first-run screen, shown while [visible]: the name page (prefilled with [initialName]; its
 * Continue hands the trimmed name to [onNameChange]) and then the connect page, whose search
 * button runs [onSearchDevice]. Finishing or skipping the connect page runs [onComplete].
 */
@Composable
fun OnboardingScreen(
    visible: Boolean,
    initialName: String,
    onNameChange: (String) -> Unit,
    onSearchDevice: () -> Unit,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var page by rememberSaveable { mutableIntStateOf(0) }
    var name by rememberSaveable { mutableStateOf(initialName) }
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        Column(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            OnboardingPage {
                if (page == 0) {
                    NamePage(name, { name = it }, {
                        onNameChange(name.trim())
                        page = 1
                    })
                } else {
                    ConnectPage(onSearchDevice, onComplete, onComplete)
                }
            }
        }
    }
}

/** One onboarding page: its content centred in a padded column that fills the screen. */
@Composable
fun OnboardingPage(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 28.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/** The name entry; the keyboard's Done runs [onDone] as the Continue button does. */
@Composable
fun NameField(name: String, onNameChange: (String) -> Unit, onDone: () -> Unit) {
    OutlinedTextField(
        value = name,
        onValueChange = onNameChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.onboarding_name_hint)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}

/** Asks for the name the app shows for the user; Continue is enabled once it is not blank. */
@Composable
fun ColumnScope.NamePage(name: String, onNameChange: (String) -> Unit, onContinue: () -> Unit) {
    Text(stringResource(R.string.onboarding_name_title), style = MaterialTheme.typography.headlineSmall)
    Spacer(Modifier.height(24.dp))
    NameField(name, onNameChange) { if (name.isNotBlank()) onContinue() }
    Spacer(Modifier.height(24.dp))
    Button(onClick = onContinue, enabled = name.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.register_continue))
    }
}

/** Offers to look for a device to play on; Continue and Skip both move on. */
@Composable
fun ColumnScope.ConnectPage(onSearchDevice: () -> Unit, onNext: () -> Unit, onSkip: () -> Unit) {
    Text(stringResource(R.string.onboarding_connect_title), style = MaterialTheme.typography.headlineSmall)
    Spacer(Modifier.height(24.dp))
    Button(onClick = onSearchDevice, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.onboarding_search_device))
    }
    Spacer(Modifier.height(8.dp))
    Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.register_continue))
    }
    TextButton(onClick = onSkip) { Text(stringResource(R.string.webdav_skip)) }
}

/** The same pages in the form that compiled callers use (composer and changed passed by hand). */
@Suppress("UNCHECKED_CAST")
object OnboardingScreenKt {
    /** A null [modifier] stands for the default one. */
    @JvmStatic
    fun OnboardingScreen(
        visible: Boolean,
        initialName: String,
        onNameChange: Function1<*, *>,
        onSearchDevice: Function0<*>,
        onComplete: Function0<*>,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
    ) {
        composer.call {
            OnboardingScreen(
                visible,
                initialName,
                { (onNameChange as (String) -> Unit)(it) },
                { onSearchDevice() },
                { onComplete() },
                modifier ?: Modifier,
            )
        }
    }

    @JvmStatic
    fun OnboardingPage(content: Function3<*, *, *, *>, composer: Composer, changed: Int) {
        val body = content as (ColumnScope, Composer, Int) -> Unit
        composer.call { OnboardingPage { body(this, currentComposer, 0) } }
    }

    @JvmStatic
    fun NameField(name: String, onNameChange: Function1<*, *>, onDone: Function0<*>, composer: Composer, changed: Int) {
        composer.call { NameField(name, { (onNameChange as (String) -> Unit)(it) }, { onDone() }) }
    }
}

/** [NamePage] as its restart lambda calls it (composer and changed passed by hand). */
@JvmName("NamePageByHand")
fun ColumnScope.NamePage(name: String, onNameChange: (String) -> Unit, onContinue: () -> Unit, composer: Composer, changed: Int) {
    val scope = this
    composer.call { scope.NamePage(name, onNameChange, onContinue) }
}

/** [ConnectPage] as its restart lambda calls it (composer and changed passed by hand). */
@JvmName("ConnectPageByHand")
fun ColumnScope.ConnectPage(onSearchDevice: () -> Unit, onNext: () -> Unit, onSkip: () -> Unit, composer: Composer, changed: Int) {
    val scope = this
    composer.call { scope.ConnectPage(onSearchDevice, onNext, onSkip) }
}
