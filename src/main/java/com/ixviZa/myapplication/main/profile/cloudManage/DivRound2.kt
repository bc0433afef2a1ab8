package com.ixviZa.myapplication.main.profile.cloudManage

import com.ixviZa.myapplication.common.ExtendTools
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * a / b rounded half-up to two decimals, e.g. the per-day price of a package: divRound2(30, 90)
 * gives "0.33".
 */
fun ExtendTools.divRound2(a: Int, b: Int): String =
    BigDecimal(a).divide(BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString()
