package com.yandex.pay.inapps.core.navigation.bottomsheet

import android.os.Parcelable

/**
 * A result a bottom-sheet screen hands back to the screen that opened the sheet.
 */
interface BottomSheetResult : Parcelable
