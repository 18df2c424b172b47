/*
 * Draws a renewal screen from states owned by the caller: a fixed top bar with back button and
 * title, then a scrolling body that shows one of a spinner, a completion view, a Pix charge view,
 * a plan list or an error view. The body picks its view from these states in a fixed priority
 * order, read on each recomposition. None of the buttons does network work here. Each one only
 * sets a flag or clears an error in the shared states, so code holding the same states must react
 * to those changes.
 */
package com.music.bitchord.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@Suppress("FunctionName")
fun RenewPageContent(
    renewOffer: MutableState<AccountManager.RenewOffer?>,
    pixCharge: MutableState<AccountManager.PixCharge?>,
    loading: MutableState<Boolean>,
    done: MutableState<Boolean>,
    pixChecking: MutableState<Boolean>,
    pixCancelRequested: MutableState<Boolean>,
    plansFlag: MutableState<Boolean>,
    panelException: MutableState<AccountManager.PanelException?>,
    retryRequested: MutableState<Boolean>,
    closeRequested: MutableState<Boolean>,
    scope: CoroutineScope,
    onBack: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Image(
                        painterResource(R.drawable.ic_local_back_24),
                        null,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                }
                Text(
                    text = stringResource(R.string.renew_page_title),
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Copying the state values into local vals lets the null checks below smart-cast
                // them, which a state property read cannot do, so each branch receives a non-null
                // offer or charge.
                val currentOffer = renewOffer.value
                val currentCharge = pixCharge.value
                // Branches are tried top to bottom, so earlier states win. For example, with
                // loading true and a charge present, only the spinner shows.
                when {
                    loading.value -> Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 48.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }

                    done.value -> RenewDone(onBack)

                    // A pending charge outranks the offer, so the plan list stays hidden while a
                    // charge exists even if an offer is also loaded.
                    currentCharge != null -> {
                        val checking = pixChecking.value
                        // Keyed on scope, the same lambda instance is reused across recompositions
                        // until a different scope is passed. Pressing it only launches a coroutine
                        // that sets pixChecking to true.
                        val onCheckPaid: () -> Unit = remember(scope) {
                            { scope.launch { pixChecking.value = true } }
                        }
                        // With no key, this lambda is built once and keeps the state object
                        // captured at first composition.
                        val onCancelPix: () -> Unit = remember {
                            { pixCancelRequested.value = true }
                        }
                        PixChargeView(currentCharge, checking, onCheckPaid, onCancelPix)
                    }

                    currentOffer != null -> {
                        val pending = plansFlag.value
                        val error = panelException.value
                        // The plan argument is ignored. Any choice sets plansFlag and clears the
                        // last panel error, all inside a launched coroutine.
                        val onSubscribe: (Any?) -> Unit = remember(scope) {
                            { _ ->
                                scope.launch {
                                    plansFlag.value = true
                                    // Clearing the error after raising the flag means RenewPlans,
                                    // on its next recomposition, sees the pending flag and no old
                                    // error together.
                                    panelException.value = null
                                }
                            }
                        }
                        RenewPlans(currentOffer, pending, error, onSubscribe)
                    }

                    else -> {
                        // This branch is reached when nothing is loading, nothing is done, and
                        // neither a charge nor an offer exists. The error passed here may itself
                        // be null.
                        val error = panelException.value
                        val onRetry: () -> Unit = remember {
                            { retryRequested.value = true }
                        }
                        val onClose: () -> Unit = remember {
                            { closeRequested.value = true }
                        }
                        RenewError(error, onRetry, onClose)
                    }
                }
                // Added after whichever branch was shown, so the scrolled content always ends with
                // 24dp of space.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
