/*
 * Runs a sticky foreground service that keeps a TCP connection to a notification server and turns
 * the alerts it pushes into system notifications. onStartCommand creates the channel, goes to the
 * foreground and starts the first stage, getNotificationServer, on a new thread. That stage sends
 * a "host" request and reads the address of a second server, then hands it to
 * getNotificationStartServer, which sends "connect" and loops reading messages. "push" messages
 * become notifications, and an accepted connect ack starts a 5-second keepalive on heartBeatTimer.
 * Any IO or JSON failure waits one second and restarts from the first stage until isDestroyed is
 * set; socket and both streams are shared by these threads and replaced on every attempt.
 */
package com.ixviZa.myapplication.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.ixviZa.myapplication.R

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.Charset
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

class MyNotificationService : Service() {
    /**
     * Reassigned by each connection attempt and read by the worker threads, the heartbeat task and
     * onDestroy.
     */
    private lateinit var socket: Socket
    /**
     * Cleared only when the server answers connect with a non-zero errcode, so that onDestroy
     * stops the service instead of restarting it.
     */
    private var resetService = true
    /**
     * Also the id of the foreground notification; showNotification posts with the current value
     * and then increments it, so alerts from one instance get distinct ids.
     */
    private var notificationId = 1
    private val channelId = "my_notification_channel"
    /**
     * onDestroy restarts the service only while this is false and resetService is true; the
     * heartbeat sets it false when it gives up.
     */
    private var isServiceRunning = false
    private var threadConnect: Thread? = null
    private lateinit var inputStream: BufferedInputStream
    /**
     * Sent as the "type" field of the connect payload; every assignment in this class writes 0.
     */
    private var isStartRunningNot = 0
    /**
     * A cancelled java.util.Timer accepts no further tasks, and this one is cancelled in onDestroy
     * and on a rejected connect.
     */
    val heartBeatTimer = Timer()
    /**
     * Kept so that a new keepalive task can cancel the previous one, leaving one heartbeat per
     * service.
     */
    private var heartBeatTask: TimerTask? = null
    /**
     * Written on the main thread in onDestroy and read by the retry paths on worker threads, so it
     * must be volatile to be seen there.
     */
    @Volatile
    private var isDestroyed = false
    private lateinit var outputStream: BufferedOutputStream
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isServiceRunning = true
        createNotificationChannel()//确保在启动前台服务之前创建通知渠道

        // ACTION_TIME_TICK arrives once a minute and only to receivers registered at runtime, so
        // it cannot come from the manifest.
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        registerReceiver(receiver, filter)


        // With START_STICKY the system can restart the service with a null intent; startForeground
        // is skipped in that case.
        if (intent != null) {
            val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.camera_setting)
                .setContentTitle("My Foreground Service")
                .setContentText("This service is running in the foreground.")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
            startForeground(notificationId, notification)
        }

        // Each start command starts a new connection thread.
        getNotificationServer()

        return START_STICKY
    }



    /**
     * Although declared below onStartCommand, the property is initialized when the service is
     * constructed, before any call.
     */
    private val receiver = MyBroadcastReceiver()
    /**
     * The foreground notification and every alert use this same channel id, so they share its
     * importance.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            channelId,
            "My Notification Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }


    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * First stage: asks the server for the address of the push connection.
     */
    private fun getNotificationServer() {
        // Closing the previous socket makes any thread blocked reading it fail with an
        // IOException.
        if (this::socket.isInitialized) {
            socket.close()
        }

        Thread {
            try {
                socket = Socket();
                val socketAddress = InetSocketAddress("203.0.113.10", 23000)
                // The timeout of Int.MAX_VALUE ms, 2147483647 ms or about 24.8 days, means the
                // connect waits practically without limit.
                socket.connect(socketAddress, Int.MAX_VALUE)
                outputStream = BufferedOutputStream(socket.getOutputStream())
                inputStream = BufferedInputStream(socket.getInputStream())
                // Eight random letters a–z sent as "syn", for example "kqzrmfab".
                val randomString = generateRandomString(8, 'a', 'z')

                // The request is {"topic":"host","syn":…,"payload":{…}}; sendJsonObject adds
                // "\r\n" as the message terminator.
                val jsonObject = JSONObject()
                val jsonObjectPayload = JSONObject()
                    .put("host", "203.0.113.10")
                    .put("port", "23000")
                    .put("ipaddr", "203.0.113.10")
                    .put("portbkup", "3000")
                jsonObject.put("topic", "host")
                jsonObject.put("syn", randomString)
                jsonObject.put("payload", jsonObjectPayload)
                sendJsonObject(jsonObject)

                //创建一个缓冲区用于存储读取的数据
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // The reply must arrive in one read of at most 1024 bytes; end of stream becomes
                // an IOException, and a partial reply fails to parse with a JSONException, and
                // either starts a retry.
                do {
                    bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) throw IOException("Connection closed")
                } while (bytesRead == -1)
                // 处理读取的数据
                val receivedMessage = String(buffer, 0, bytesRead, Charset.forName("UTF-8"))
                // A reply missing payload, ipaddr, port, host or portbkup throws JSONException;
                // getInt also accepts numeric strings such as "23000".
                val json = JSONObject(receivedMessage)
                val payload = json.getJSONObject("payload")

                val ipaddr = payload.getString("ipaddr")
                val port = payload.getInt("port")
                val host = payload.getString("host")
                val portbackup=payload.getInt("portbkup")
                // Starts the second stage on its own thread, after which this thread ends.
                getNotificationStartServer(ipaddr, port, host,portbackup)

            } catch (e: IOException) {
                // The retry runs on a fresh thread, so retries repeat about once a second without
                // growing this thread's stack.
                Thread.sleep(1000)
                if (!isDestroyed) getNotificationServer()
            } catch (e: JSONException) {
                Thread.sleep(1000)
                if (!isDestroyed) getNotificationServer()
            }
        }.start()
    }


    /**
     * Second stage: opens the push connection, sends "connect" and then reads messages until a
     * failure or a rejection.
     */
    private fun getNotificationStartServer(ipaddr: String, port: Int, host: String,portbackup: Int) {
        threadConnect = Thread {
            try {
                socket = Socket()
                val socketAddress = InetSocketAddress(ipaddr, port)
                socket.connect(socketAddress, Int.MAX_VALUE)
                // Enables TCP keepalive in addition to the application-level heartbeat below.
                socket.keepAlive=true
                outputStream = BufferedOutputStream(socket.getOutputStream())
                inputStream = BufferedInputStream(socket.getInputStream())
                // This value is reused as "syn" for the connect message and for every keepalive
                // sent on this connection.
                val randomString = generateRandomString(8, 'a', 'z')

                val jsonObjectConnect = JSONObject()

                val jsonObjectConnectPayload = JSONObject()
                    .put("type", isStartRunningNot)

                jsonObjectConnect.put("topic", "connect")
                jsonObjectConnect.put("syn", randomString)
                jsonObjectConnect.put("payload", jsonObjectConnectPayload)
                sendJsonObjectConnect(jsonObjectConnect)

                val buffer = ByteArray(1024)
                var bytesRead: Int
                // Each read is parsed as exactly one JSON object, so a message split across reads
                // throws JSONException and reconnects from the first stage.
                while (true) {
                    bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) {
                        throw IOException("Connection closed")
                    }
                    // 处理读取的数据
                    val receivedMessage = String(buffer, 0, bytesRead, Charset.forName("UTF-8"))
                    val json = JSONObject(receivedMessage)
                    // Messages with "topic" are pushes; those without it but with "ack" are
                    // replies. All others are ignored.
                    if (json.has("topic")) {
                        if (json.getString("topic") == "push") {


                            // 定义警报状态字符串
                            var alertMessage = "通知成功"
                            // 组合警报状态和设备名称
                            val combinedMessage = "设备名: ${json.getJSONObject("payload").getString("name")}\n发生时间: ${json.getJSONObject("payload").getString("time")}"

                            // 获取警报类型
                            val alertType = json.getJSONObject("payload").getInt("type")

                            // 根据警报类型设置警报状态字符串
                            when (alertType) {
                                -3 ->
                                    alertMessage = "设备已离线,请检查网络连接"

                                -2 ->
                                    alertMessage = "摄像头剩余电量不足，请及时关注"

                                -1 ->
                                    alertMessage =  "摄像头监测到异常，请及时处理"

                                0 ->
                                    alertMessage =  "发生异常入侵事件，请及时处理"

                                1 ->
                                    alertMessage =  "视频模块异常,请检查"

                                2 ->
                                    alertMessage =  "音频模块异常,请检查"

                                3 ->
                                    alertMessage = "TF卡异常,请检查"

                                4 ->
                                    alertMessage = "TF卡已拔出,请确认是否本人操作"


                                5 ->
                                    alertMessage = "flash异常,请检查"

                                10 ->
                                    alertMessage = "设备已关机,请确认是否本人操作"
                            }

                            // 显示通知
                            showNotification(alertMessage, combinedMessage)
                        }
                    } else if (json.has("ack")) {
                        if (json.getString("ack") == "connect") {
                            val errcode = json.getInt("errcode")
                            if (errcode == 0) {
                                // Once started, the heartbeat writes {"topic":"keepalive","syn":…}
                                // plus "\r\n" directly to the socket's stream every 5 s. When the
                                // network check fails or the write throws, the heartbeat cancels
                                // itself and calls stopSelf with isServiceRunning false, and
                                // onDestroy then restarts the service.
                                val task = object : TimerTask() {
                                    override fun run() {
                                        if (isNetworkConnected() && socket.isConnected) {
                                            try {
                                                val jsonObjectKeepalive = JSONObject()

                                                jsonObjectKeepalive.put("topic", "keepalive")
                                                jsonObjectKeepalive.put("syn", randomString)

                                                val myStringKeepalive = jsonObjectKeepalive.toString() + "\r\n"
                                                val bytesKeepalives = myStringKeepalive.toByteArray(Charsets.UTF_8)
                                                socket.getOutputStream().write(bytesKeepalives)
                                                socket.getOutputStream().flush()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                                // 处理异常情况下，关闭心跳任务
                                                isStartRunningNot = 0
                                                cancel() // 取消心跳任务
                                                isServiceRunning=false
                                                stopSelf()

                                            }
                                        } else {
                                            isStartRunningNot = 0
                                            cancel() // 取消心跳任务
                                            isServiceRunning=false
                                            stopSelf()

                                        }
                                    }
                                }
                                // A repeated connect ack replaces the running heartbeat instead of
                                // adding a second one.
                                heartBeatTask?.cancel()
                                heartBeatTask = task
                                // First run at once, then every 5000 ms.
                                heartBeatTimer.scheduleAtFixedRate(task, 0, 5000)

                            }else{
                                // A non-zero errcode means the connect was rejected: no restart in
                                // onDestroy and no reconnect.
                                resetService=false
                                heartBeatTimer.cancel() // 取消定时器

                                stopSelf()
                                // Leaves the thread lambda directly, which skips the retry in the
                                // catch blocks.
                                return@Thread

                            }
                        }
                    }
                }

            } catch (e: IOException) {
                // A server close or a bad message lands here and restarts from the first stage,
                // not from the saved address.
                e.printStackTrace()
                Thread.sleep(1000)
                if (!isDestroyed) getNotificationServer()
            } catch (e: JSONException) {
                e.printStackTrace()
                Thread.sleep(1000)
                if (!isDestroyed) getNotificationServer()
            }
        }
        threadConnect!!.start()
    }

    /**
     * True when the active network is connected or still connecting; false when there is no active
     * network.
     */
    private fun isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
    /**
     * Writes one message as newline-delimited JSON. Nothing is sent when the socket is not
     * connected, and IO errors are only printed, so the caller goes on to read.
     */
    private fun sendJsonObject(jsonObject: JSONObject) {
        try {
            if (socket.isConnected) {
                val jsonString = jsonObject.toString() + "\r\n"
                val bytes = jsonString.toByteArray(Charsets.UTF_8)
                outputStream.write(bytes)
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Uses the same framing as sendJsonObject; it sends the connect message.
     */
    private fun sendJsonObjectConnect(jsonObject: JSONObject) {
        try {
            if (socket.isConnected) {
                val jsonString = jsonObject.toString() + "\r\n"
                val bytes = jsonString.toByteArray(Charsets.UTF_8)
                outputStream.write(bytes)
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Bounds given in reverse order are swapped; (8, 'a', 'z') gives 8 letters, and a length of 0
     * or less gives "".
     */
    private fun generateRandomString(
        length: Int,
        start: Char,
        end: Char
    ): String {
        val charRange = if (start <= end) start..end else end..start
        return (1..length).map { charRange.random() }.joinToString("")
    }

    private fun showNotification(alertMessage: String, combinedMessage: String) {
        // 创建通知
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.camera_setting)
            .setContentTitle(alertMessage)
            .setContentText(combinedMessage)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // 获取通知管理器
        val notificationManager = NotificationManagerCompat.from(this)

        // Without POST_NOTIFICATIONS granted, the alert is dropped and notificationId is not
        // advanced.
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // 发送通知
        notificationManager.notify(notificationId++, builder.build())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Set before the socket is closed, so threads woken by the close see it and stop retrying.
        isDestroyed = true
        heartBeatTimer.cancel()
        if (this::socket.isInitialized) {
            try {
                socket.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Three outcomes: if resetService is true and isServiceRunning is false (heartbeat
        // failure), the service restarts itself with extra "myKey"="1". If resetService is true
        // but the service was still running, or if resetService is false (rejected connect),
        // stopService is called.
        if(resetService) {
            if(!isServiceRunning){
                heartBeatTimer.cancel() // 取消定时器
                Thread {
                    val intent = Intent(this, MyNotificationService::class.java)
                    intent.putExtra("myKey", "1")

                    // 设置 PendingIntent 的标志
                    val flags =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From API 31 (S), a PendingIntent must state whether it is mutable,
                            // so FLAG_IMMUTABLE is added there.
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }

                    // 获取 PendingIntent
                    val pendingIntent = PendingIntent.getService(this, 0, intent, flags)

                    // 启动服务
                    try {
                        // Starting a foreground service from the background can throw
                        // IllegalStateException; it is caught and printed, and in that case no
                        // restart happens.
                        ContextCompat.startForegroundService(this, intent)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                }.start()
            }else{
                stopService(Intent(this, MyNotificationService::class.java))

            }


        }else{
            stopService(Intent(this, MyNotificationService::class.java))

        }
    }


}
