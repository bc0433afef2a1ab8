package com.ixviZa.myapplication.common.dialog.powerWorkDialog

/**
 * Callers that need no value can omit it, which passes null.
 */
interface DialogCallbackPowerWork {
    /**********************************************************************************************
     Function Name : onDialogPowerWorkSelected
     Description : PowerWork 関数が呼び出されたいのコールバック
     Arguments :
       selection -> 送信する値
       type ->set か get か
       value　->任意の値
    ***********************************************************************************************/
    fun onDialogPowerWorkSelected(selection: String, type: Int, value :Int? = null)

}
