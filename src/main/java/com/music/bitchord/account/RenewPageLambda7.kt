/*
 * Redraws the renewal plan list from the captured offer, active flag, error and selection callback
 * whenever it is invoked with a composer and changed flags.
 */
package com.music.bitchord.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class RenewPageLambda7(
    private val offer: AccountManager.RenewOffer,
    private val active: Boolean,
    private val error: AccountManager.PanelException,
    private val onSelect: (RenewPlan) -> Unit,
    unused: Int,
    private val classId: Int,
) : Function2<Any?, Any?, Any?> {

  // Redraws the plan list with the captured arguments.
  private val plans: @Composable () -> Unit = {
    RenewPlans(offer, active, error, onSelect)
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Both branches make the same call, so every classId draws the plan list. p1 must be a
    // Composer and p2 an Int, or the casts throw.
    when (this.classId) {
      0 -> (plans as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
      else -> (plans as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
    }
    return Unit
  }
}
