/*
 * A ViewModel subclass that declares no state or behavior of its own.
 */
package com.talvelor.ai.widget

import androidx.lifecycle.ViewModel

class BlankViewModel :ViewModel() {
}
