package com.ixviZa.myapplication.common.valueIncrementer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 数值增量器
 *
 * 用于实现从某个初始值开始，每隔指定时间增加1，直到达到99
 * 通常用于UI进度条、百分比显示等场景
 *
 * 功能特性：
 * - 支持协程方式异步计数
 * - 可自定义起始值和递增间隔
 * - 达到99时自动停止并触发回调
 * - 支持手动停止
 *
 * @param startValue 起始值，默认从0开始
 * @param intervalMillis 递增间隔，单位毫秒，默认100毫秒
 * @param onValueChange 值变化回调，每次值更新时触发
 * @param onFinish 完成回调，达到99时触发
 */
class ValueIncrementer(
    private val startValue: Int = 0,
    private val intervalMillis: Long = 100L,
    private val onValueChange: (Int) -> Unit,
    private val onFinish: (() -> Unit)? = null
) {

    // 计数任务
    private var job: Job? = null

    //当前值
    private var currentValue = startValue

    /**
     * 开始递增
     *
     * 从当前值开始，每隔指定时间加1，直到达到99
     * 如果已有任务在运行，则忽略此次调用
     */
    fun start() {
        // 如果已有任务在运行，则忽略
        if (job?.isActive == true) {
            return
        }

        // Each start() builds a fresh scope on Dispatchers.Default, so onValueChange and onFinish
        // run on background threads, not the main thread.
        job = CoroutineScope(Dispatchers.Default).launch {
            // 从当前值开始循环到99
            while (isActive && currentValue <= 99) {
                // 触发值变化回调
                onValueChange(currentValue)

                // 99 is reported once, then onFinish fires. With the defaults (0, 100 ms) that
                // takes 99 steps, about 9.9 s. A startValue above 99 skips the loop, so onFinish
                // never fires.
                if (currentValue != 99) {
                    // 等待指定的时间间隔
                    delay(intervalMillis)
                    // currentValue is kept after stop(), so a later start() resumes from here
                    // rather than from startValue.
                    currentValue++
                } else {
                    // 达到99，触发完成回调
                    onFinish?.invoke()
                    // 停止协程
                    stop()
                    break
                }
            }
        }
    }

    /**
     * 停止递增
     *
     * 取消当前的计数任务，释放资源
     */
    fun stop() {
        job?.cancel()
        // Clearing the job lets the isActive check in start() launch again.
        job = null
    }

    /**
     * 检查是否正在运行
     *
     * @return true表示正在计数中，false表示已停止
     */
    fun isRunning() = job?.isActive == true

}
