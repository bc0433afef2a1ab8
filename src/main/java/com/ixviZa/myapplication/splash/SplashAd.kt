package com.ixviZa.myapplication.splash

/**
 * 开屏广告信息
 */
data class SplashAd(val imageUrl: String, val jumpUrl: String, val duration: Int)
