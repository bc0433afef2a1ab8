/*
 * Keeps a foreground service connected to a notification server and turns the alerts it pushes
 * into Android notifications. onStartCommand starts the chain: getNotificationServer opens a first
 * socket, sends an RSA-encrypted request carrying a fresh AES key and IV, and reads back the
 * address of the main server. getNotificationStartServer then connects to that address, sends an
 * RSA-encrypted connect request, and decrypts each reply with the session key and IV held in
 * keyRund and ivRund. A successful connect ack swaps in a key and IV supplied by the server and
 * starts a five-second keepalive on heartBeatTimer, while "push" messages become notifications.
 * Any failure reconnects from the first step unless isDestroyed is set, and onDestroy decides
 * whether the service restarts itself.
 */
package com.ixviZa.myapplication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.IBinder
import android.util.Base64
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.ixviZa.myapplication.Server.MyBroadcastReceiver

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Timer
import java.util.TimerTask

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

class MyNotificationService : Service() {
    /**
     * Registered in onStartCommand for the system time-tick broadcast.
     */
    private val receiver = MyBroadcastReceiver()
    /**
     * Set true on each start command and set false only by the heartbeat's failure paths;
     * onDestroy reads it together with resetService to decide whether to restart.
     */
    var isServiceRunning: Boolean = false
    // 声明变量
    lateinit var socket: Socket
    /**
     * Both streams are replaced on every new connection, and the send helpers always write to the
     * current one.
     */
    private lateinit var outputStream: BufferedOutputStream
    private lateinit var inputStream: BufferedInputStream
    /**
     * Starts at 1 and is used for the foreground notification; showNotification posts with the
     * current value and then increments it, so each later push gets a new id.
     */
    private var notificationId = 1
    /**
     * Holds 0 or 1 and is sent as "type" in the connect payload; the heartbeat's failure paths
     * reset it to 0.
     */
    private var isStartRunningNot = 0

    /**
     * One channel id shared by the foreground notification, the push notifications and the channel
     * created in createNotificationChannel.
     */
    private val channelId = "my_notification_channel"

    /**
     * One timer for the whole service, shared by every keepalive task; it is cancelled on
     * heartbeat failure, on server rejection and in onDestroy.
     */
    val heartBeatTimer = Timer()
    // 当前会话使用的AES key和iv
    private var keyRund = ""
    /**
     * Regenerated as 16 characters on each connect attempt, which gives a 16-byte IV and, for
     * keyRund, a 16-byte AES-128 key; both are replaced by the server's values once the connect
     * ack arrives.
     */
    private var ivRund = ""

    private var threadConnect: Thread?=null
    /**
     * Latest keepalive task, kept so it can be cancelled before a new one is scheduled and when
     * the connection thread ends.
     */
    private var heartBeatTask: TimerTask? = null
    /**
     * Set true on the first start command; no shown code sets it back to false, so later start
     * commands never open a second connection chain, and reconnects are driven by the worker
     * threads themselves.
     */
    private var isConnecting = false
    /**
     * Volatile because worker threads read it after a failure to decide whether to reconnect,
     * while onDestroy writes it on the main thread.
     */
    @Volatile private var isDestroyed = false
    // 获取SharedPreferences实例
    private  lateinit var sharedPreferences:SharedPreferences

    /**
     * Reads the start flag before any connection is made, so that the connect payload's "type"
     * reflects it, and opens the preferences file that holds the saved uid.
     */
    override fun onCreate() {
        super.onCreate()
        isStartRunningNot=0
        // Only a return of 1 is copied; any other value leaves the flag at 0.
        if(MainActivity.isStartRunning()==1){
            isStartRunningNot=MainActivity.isStartRunning()
        }


        // Same file name that readSavedId opens, so both see the same "id" entry.
        sharedPreferences = applicationContext.getSharedPreferences("my_prefs_Uid", Context.MODE_PRIVATE)

    }

    /**
     * Binding is not supported, so the service is used only through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    /**
     * Cleared only when the server rejects the connect request with a nonzero errcode, which makes
     * onDestroy stop the service instead of restarting it.
     */
    private var resetService=true
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        isServiceRunning= true
        // getString falls back to "" when nothing is stored, so only the first start saves
        // MainActivity.newUid; later starts keep the uid already saved.
        if (readSavedId(this)==""){
            val editor = sharedPreferences.edit()
            // 更新Uid
            editor.putString("id", MainActivity.newUid)
            // 提交修改
            editor.apply()
        }

        // The channel has to exist before startForeground, because on Android 8.0 and later a
        // notification must name an existing channel.
        createNotificationChannel()
        // The time-tick broadcast is sent once a minute and reaches only receivers registered at
        // runtime, as this one is.
        var filter= IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver,filter);

        // The service is promoted to the foreground only when the intent is non-null; a sticky
        // restart by the system may deliver a null intent, and then this block is skipped.
        intent?.run {
            // Create a notification
            val notification = NotificationCompat.Builder(this@MyNotificationService, channelId)
                .setSmallIcon(R.drawable.ishot_2023_03_10_13_53_22)
                .setContentTitle("My Foreground Service")
                .setContentText("This service is running in the foreground.")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

            // Start the service in the foreground
            startForeground(notificationId, notification)
        }
        // 如果需要在服务被意外杀死后重新启动服务，可以返回START_STICKY
        // 否则可以返回START_NOT_STICKY或START_REDELIVER_INTENT
        if (!isConnecting) {
            isConnecting = true
            getNotificationServer()
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }
    /**
     * Returns "" when no id has been saved, which is the case onStartCommand checks for.
     */
    fun readSavedId(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("my_prefs_Uid", Context.MODE_PRIVATE)
        return sharedPreferences.getString("id", "")
    }
    /**
     * 获取通知服务器
     * 服务器向该端推送，该用户下对应设备发出的告警通知
     * 请求：通知服务器,获取通知服务器的ip⾏主机和域名查询地址
     * 服务器会返回对应的通知服务器的ip地址和行主机地址
     */
    private fun getNotificationServer() {
       // Closes the previous socket before a new one is assigned to the same field.
       if (this::socket.isInitialized) {
            socket.close()
        }
        val my=this
        // Network I/O runs on its own thread because Android forbids it on the main thread.
        Thread {
            try {
                // 创建Socket连接
                my.socket = Socket()
                // A timeout of Int.MAX_VALUE milliseconds, 2147483647 ms or about 24.8 days, means
                // the connect effectively waits until it succeeds or fails.
                my.socket.connect(InetSocketAddress("203.0.113.10", 23000), Int.MAX_VALUE)
                my.outputStream = BufferedOutputStream(socket.getOutputStream())
                my.inputStream =BufferedInputStream(socket.getInputStream())


                // The syn value is 8 random lowercase letters, for example eight picks from
                // 'a'..'z'.
                var sendVal= generateRandomString(8, 'a', 'z')
                // A fresh key and IV are made before sending, because the server's reply is
                // encrypted with them and decrypted below with the same fields.
                my.keyRund=generateRandomCode(16)
                my.ivRund=generateRandomCode(16)

                var json=JSONObject()
                var payload=JSONObject()
                // The payload carries the host and ports as fixed strings, together with the new
                // session key and IV.
                payload.put("host","203.0.113.10")
                payload.put("port","23000")
                payload.put("ipaddr","203.0.113.10")
                payload.put("portbkup","3000")
                payload.put("key",my.keyRund)
                payload.put("iv",my.ivRund)
                json.put("topic","host")
                json.put("syn",sendVal)
                json.put("payload",payload)

                // The request is RSA-encrypted, so the AES key and IV inside it can be read only
                // by the holder of the matching private key.
                my.sendJsonObject(json)
                // Each read is decrypted on its own, so a reply must arrive whole in one read of
                // at most 1024 bytes.
                var buffer:ByteArray = ByteArray(1024)
                   while (true) {
                        var recCount=my.inputStream.read(buffer)
                        // -1 means the server closed the stream, and throwing sends control into
                        // the retry path below.
                        if (recCount==-1){
                            throw IOException("end of stream")
                        }
                       val decodedMessage = decryptWithAESCBC(String(buffer, 0, recCount, Charset.forName("UTF-8")),my.keyRund,my.ivRund)
                       Log.d("TAG", "通知服务host: $decodedMessage")
                       // getString and getInt throw when a field is missing, and that failure also
                       // ends in the retry path.
                       var jsonObject= JSONObject(decodedMessage).getJSONObject("payload")
                       var ipaddr=jsonObject.getString("ipaddr")
                       var port=jsonObject.getInt("port")
                       var host=jsonObject.getString("host")
                       var portbackup=jsonObject.getInt("portbkup")

                       // Hands off to the main server on a new thread; break ends this thread,
                       // whose socket field is overwritten by the next connection.
                       my.getNotificationStartServer(ipaddr,port,host,portbackup)
                            break

                    }
            } catch (e: Exception) {
                // 出现异常，重新启动线程
                Log.d("TAG", "通知服务: host链接异常 " + e.message)
                // Waits one second and then starts discovery again; each retry runs on a new
                // thread, so repeated failures do not deepen the call stack.
                Thread.sleep(1000) // 等待一段时间后再重新连接
                if (!my.isDestroyed) my.getNotificationServer()
            }
        }.start()
    }

    /**
     * 连接主通知服务器
     */
    private fun getNotificationStartServer(ipaddr:String,port:Int,host:String,portbackup:Int) {

        // Connects to the main server, registers the saved uid, then loops on reads, handling
        // pushes and the connect ack until the stream fails or the server rejects the request.
        val my=this
        threadConnect = Thread {
            try {
                // 创建Socket连接
                Log.d("TAG", "通知服务host2: ${ipaddr} ${port}")
                my.socket = Socket()
                my.socket.connect(InetSocketAddress(ipaddr, port), Int.MAX_VALUE)
                // Turns on TCP keep-alive for this long-lived connection, in addition to the
                // keepalive messages sent by the timer.
                my.socket.setKeepAlive(true)
                my.outputStream = BufferedOutputStream(socket.getOutputStream())
                my.inputStream =BufferedInputStream((socket.getInputStream()))

                // This syn value is also reused in every keepalive message sent on this
                // connection.
                var sendVal = generateRandomString(8, 'a', 'z')
                my.keyRund=generateRandomCode(16)
                my.ivRund=generateRandomCode(16)

                var json = JSONObject()
                var payload = JSONObject()
                    .put("uid", readSavedId(my))
                    .put("key", my.keyRund)
                    .put("iv", my.ivRund)
                    .put("type", isStartRunningNot)
                json.put("topic", "connect")
                json.put("syn", sendVal)
                json.put("payload", payload)

                // Sends the same way as sendJsonObject, RSA-encrypted and ended with \r\n, and
                // differs only in what it logs.
                my.sendJsonObjectConnect(json)
                Log.d("TAG", "通知服务connect: ip:$ipaddr port:$port");
                val buffer = ByteArray(1024)
                    while (true) {
                        var recCount=my.inputStream.read(buffer)
                        if (recCount==-1){
                            throw IOException("end of stream")
                        }
                        // Until the connect ack arrives, replies are decrypted with the key and IV
                        // this client generated; after the ack, with the server's.
                        val decodedMessage = decryptWithAESCBC(String(buffer, 0, recCount, Charset.forName("UTF-8")),my.keyRund,my.ivRund)
                        Log.d("TAG", "通知服务:服务器返回")
                        var json=JSONObject(decodedMessage)
                        // Messages that carry "topic" come from the server unprompted, while
                        // messages that carry "ack" answer this client's requests.
                        if (json.has("topic")) {
                            if (json.getString("topic")=="push"){
                                val messageText: String
                                // The device name and event time become the notification body, and
                                // the text chosen below becomes its title.
                                var devicename="设备名: ${json.getJSONObject("payload").getString("name")}\n发生时间: ${json.getJSONObject("payload").getString("time")}"
                                // The payload's type code picks a fixed text; for example 3 picks
                                // the TF-card text, and an unlisted code such as 6 falls through
                                // to the else text.
                                when (json.getJSONObject("payload").getInt("type")) {
                                    0 -> messageText = "发生异常入侵事件，请及时处理"
                                    1 -> messageText = "视频模块异常,请检查"
                                    2 -> messageText = "音频模块异常,请检查"
                                    3 -> messageText = "TF卡异常,请检查"
                                    4 -> messageText = "TF卡已拔出,请确认是否本人操作"
                                    5 -> messageText = "flash异常,请检查"
                                    -1 -> messageText = "摄像头监测到异常，请及时处理"
                                    -2 -> messageText = "摄像头剩余电量不足，请及时关注"
                                    -3 -> messageText = "设备已离线,请检查网络连接"
                                    10 -> messageText = "设备已关机,请确认是否本人操作"
                                    else ->  messageText = "通知成功"
                                }
                                showNotification(messageText, devicename)
                            }
                        }else if (json.has("ack")){
                            if (json.getString("ack")=="connect"){
                                // Only errcode 0 starts the heartbeat; any other value stops the
                                // service without a restart.
                                var errCode=json.getInt("errcode")
                                if (errCode==0) {

                                    var key= json.getJSONObject("payload").getString("key")
                                    var iv= json.getJSONObject("payload").getString("iv")

                                    // From here on, incoming messages are decrypted with the key
                                    // and IV the server supplied.
                                    my.keyRund = key
                                    my.ivRund = iv
                                    val task = object : TimerTask() {
                                        // The task stops the service when there is no active
                                        // network or the socket is not connected; with
                                        // isServiceRunning false and resetService still true,
                                        // onDestroy then restarts it.
                                        override fun run() {
                                            // 检查网络是否可用
                                            if (!my.isNetworkConnected() || !my.socket.isConnected) {
                                                Log.d("TAG", "通知服务: 网络未连接")
                                                isStartRunningNot = 0
                                                heartBeatTimer.cancel()
                                                isServiceRunning = false
                                                stopSelf()
                                            } else {
                                                try {
                                                    Log.d("TAG", "通知服务: 发送心跳包")
                                                    // 设置参数
                                                    val params = JSONObject().apply {
                                                        put("topic", "keepalive")
                                                        put("syn", sendVal)
                                                    }
                                                    // Encrypts with the key and IV captured from this
                                                    // ack rather than the fields, which later
                                                    // connections may replace.
                                                    val encodeTxt = encryptWithAESCBC(params.toString(), key, iv)
                                                    // 在发送的数据后面添加换行符
                                                    val stringToSend = "$encodeTxt\r\n"
                                                    // 将字符串转换为字节数组
                                                    val dataToSend = stringToSend.toByteArray(Charsets.UTF_8)
                                                    // 使用 socket.getOutputStream() 获取输出流，然后使用 write 方法发送数据
                                                    socket.getOutputStream().write(dataToSend)
                                                    socket.getOutputStream().flush()
                                                } catch (e: IOException) {
                                                    // 发送失败
                                                    e.printStackTrace()
                                                    Log.d("TAG", "通知服务: 发送心跳包失败")
                                                    // A failed send takes the same stop path as a lost
                                                    // network, which leads onDestroy to restart the
                                                    // service.
                                                    isStartRunningNot = 0
                                                    heartBeatTimer.cancel()
                                                    isServiceRunning = false
                                                    stopSelf()
                                                }
                                            }
                                        }
                                    }
                                    // Cancels any earlier task, so a repeated ack does not leave
                                    // two heartbeats running at once.
                                    heartBeatTask?.cancel()
                                    heartBeatTask = task
                                    // With a delay of 0 the first keepalive goes out at once, then
                                    // again every 5000 ms.
                                    my.heartBeatTimer.scheduleAtFixedRate(task, 0, 5000) // 每隔5000毫秒执行一次任务

                                }else{
                                    // With resetService false, onDestroy takes its stop branch,
                                    // and return@Thread skips the reconnect at the end of this
                                    // thread.
                                    resetService=false
                                    heartBeatTimer.cancel()
                                    stopSelf()
                                    return@Thread
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("TAG", "通知服务: connect链接异常 ")
                    // Waits one second, then falls through to the reconnect below.
                    Thread.sleep(1000)
                }
            // This point is reached after any exception, because the read loop otherwise exits
            // only through return@Thread.
            heartBeatTask?.cancel()
            // Reconnects starting from the discovery step, not straight back to this server.
            if (!my.isDestroyed) my.getNotificationServer()
            }
        threadConnect!!.start()

    }
    /**
     * Counts a network that is still connecting as connected; when there is no active network,
     * activeNetworkInfo is null and the result is false.
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            this?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnectedOrConnecting == true
    }

    /**
     * 使用RSA加密后发送JSON
     */
    private fun sendJsonObject(jsonObject: JSONObject) {
            // Nothing is sent when the socket is not connected, and write errors are only printed,
            // so the caller goes on to its read.
            try {
                if (socket?.isConnected == true) {
                    // RSA with PKCS#1 padding encrypts a single block, so the JSON must be at
                    // least 11 bytes shorter than the key size.
                    val encodeText = encryptWithRSA(jsonObject.toString().toByteArray(Charsets.UTF_8))
                    val stringToSend = encodeText+"\r\n"
                    Log.d("TAG", "sendJsonObject: "+stringToSend)
                    val dataToSend = stringToSend.toByteArray(Charsets.UTF_8)
                    outputStream?.write(dataToSend)
                    outputStream?.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
    }
    private fun sendJsonObjectConnect(jsonObject: JSONObject) {
        try {
            if (socket?.isConnected == true) {

                val encodeText = encryptWithRSA(jsonObject.toString().toByteArray(Charsets.UTF_8))
                val stringToSend = encodeText+"\r\n"
                val dataToSend = stringToSend.toByteArray(Charsets.UTF_8)
                Log.d("TAG", "通知服务con3: "+jsonObject.optString("topic"))
                outputStream?.write(dataToSend)
                outputStream?.flush()
                return
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Sends a message AES-encrypted with the given key and IV instead of RSA, using the same \r\n
     * framing.
     */
    private fun sendStopJsonObject(jsonObject: JSONObject,key:String,iv:String) {
        try {
            if (socket?.isConnected == true) {

                val encodeText = encryptWithAESCBC(jsonObject.toString(), key, iv)
                val stringToSend = encodeText+"\r\n"
                val dataToSend = stringToSend.toByteArray(Charsets.UTF_8)
                outputStream?.write(dataToSend)
                outputStream?.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }





            /**
             * 生成随机字符串
             */
              fun generateRandomString(length: Int, minChar: Char, maxChar: Char): String {
                // Swaps reversed bounds, so ('z', 'a') still gives 'a'..'z'; a length of 0 makes
                // 1..0 empty and returns "".
                val charRange = if (minChar <= maxChar) minChar..maxChar else maxChar..minChar
                // Each character is picked with Kotlin's default Random, unlike
                // generateRandomCode, which uses SecureRandom.
                return (1..length)
                    .map { charRange.random() }
                    .joinToString("")
            }





    /**
     * 接收到通知服务器推送，展示通知
     */
        private fun showNotification(title: String, text: String) {
            val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ishot_2023_03_10_13_53_22)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            val notificationManager = NotificationManagerCompat.from(this)

            // Posts with the current id and then increments it, so successive pushes stay visible
            // side by side instead of replacing one another.
            notificationManager.notify(notificationId++, builder.build())
        }
    /**
     * 通知
     */
    private fun createNotificationChannel() {
        // 检查Android版本，如果是8.0及以上版本，则创建通知频道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0; creating one again with the same id leaves the
            // existing channel in place.
            val channel = NotificationChannel(
                channelId,
                "My Notification Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                channel
            )
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // 在服务销毁时执行一些清理操作
        Log.d("TAG", "通知服务: 服务销毁")
        // Set first, so worker threads that fail after this point do not reconnect.
        isDestroyed = true
        heartBeatTimer.cancel()
        // Closing the socket unblocks any pending read in the worker thread, which then ends
        // without reconnecting because isDestroyed is set.
        if (this::socket.isInitialized) try { socket.close() } catch (e: IOException) { }
        // Only the heartbeat's failure paths leave isServiceRunning false while resetService stays
        // true, so only they lead to a restart; a server rejection or a stop while running takes
        // the else branch.
        if (resetService&&!isServiceRunning){
            Log.d("TAG", "通知服务: 服务销毁 > 重启服务")
            heartBeatTimer.cancel()
            Thread {
                // Resets the shared flag, so the restarted instance's onCreate leaves
                // isStartRunningNot at 0.
                if (MainActivity.isStartRunning() == 1) {
                    MainActivity.setStartRunning(0)
                }
                // The extra makes the intent non-null, so the new instance's onStartCommand runs
                // its foreground block.
                val restartServiceIntent = Intent(this, MyNotificationService::class.java).apply {
                    putExtra("myKey", "1")
                }

                PendingIntent.getService(
                    this, 0, restartServiceIntent,
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        // From Android 12 a PendingIntent must state its mutability, which is why
                        // FLAG_IMMUTABLE is added there.
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // From Android 8.0 a service started from the background must be a foreground
                    // service and must call startForeground soon after, which onStartCommand does
                    // for a non-null intent.
                    ContextCompat.startForegroundService(
                        this,
                        restartServiceIntent
                    )
                } else {
                    this.startService(restartServiceIntent)
                }
            }.start()
        }else{
            val serviceIntent = Intent(this, MyNotificationService::class.java)

            stopService(serviceIntent)
        }
    }
    /**
     * Draws each character from 62 letters and digits using SecureRandom; a length of 16 gives 16
     * ASCII characters, and so 16 bytes for AES.
     */
    fun generateRandomCode(length: Int): String {
        val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val random = SecureRandom()
        var code = ""
        repeat(length) {
            val index = random.nextInt(chars.length)
            code += chars[index]
        }
        return code
    }
    /**
     * RSA加密
     */
    fun encryptWithRSA(plainText: ByteArray): String {
        try {
            // 固定公钥解码
            val keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxhUm6sK/AO4kEAjWJRlVYP8Jszg7RojKtO1z2h1wgDNTwB1btrGgy6vGIhnE1og0xkcVRY4QsD0xOsHKRd4UmpiWPcvRojzeywfQqnxw8vFcT38l4q0olecTRpyOJyw6xJ5SsrJjQCB/iZZsWPzyHfv7ERep+L4knQNf1OwDXzUauwlUdfrMJiu7zsNkno4evT9FRQTH+xyXwWskAWxQ7MfrU1HH2MeFVmqeT2nZvriaNpT4pwuoFinKgtXkI4i1QFEnV9g3KBVVK5cGoiByO5UEbbcwK/tLtKPezBxLBjtXQX/izcDE66ovq4RQQ3q2cx6KKl2IAGr3IWIxPTiISwIDAQAB",
                Base64.NO_WRAP
            )
            // 生成RSA公钥
            val keySpec = X509EncodedKeySpec(keyBytes)
            // The decoded bytes are an X.509 SubjectPublicKeyInfo structure, which
            // X509EncodedKeySpec expects.
            val keyGen = KeyFactory.getInstance("RSA")
            val publicKey = keyGen.generatePublic(keySpec)

            // 创建Cipher实例
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // 对明文进行加密
            val encryptedBytes = cipher.doFinal(plainText)
            // NO_WRAP keeps line breaks out of the Base64 text, because \r\n marks the end of each
            // message on the wire.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        }catch (e: Exception){
            e.printStackTrace()
            // Any failure yields an empty string instead of an exception.
            return ""
        }
    }
    /**
     * AES 加密
     */
    fun encryptWithAESCBC(plainText: String, key: String, iv: String): String {
        // 将密钥和IV转换为字节数组
        val keyBytes = key.toByteArray()
        // The key's bytes set the AES size: 16 ASCII characters give AES-128, while lengths other
        // than 16, 24 or 32 bytes make init throw; the IV must be 16 bytes.
        val keySpec = SecretKeySpec(keyBytes, "AES")
        val ivBytes = iv.toByteArray()
        val ivSpec = IvParameterSpec(ivBytes)
        // 创建Cipher实例
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // Android's provider treats PKCS7Padding for AES the same way as PKCS5Padding.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        // 对明文进行加密
        val plainBytes = plainText.toByteArray()
        // Output is padded up to a multiple of 16 bytes; for example, 20 bytes of plaintext become
        // 32 bytes, and 32 bytes encode to 44 Base64 characters.
        val encryptedBytes = cipher.doFinal(plainBytes)
        // 返回加密后的字符串
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)

    }
    /**
     * AES 解密
     */
    fun decryptWithAESCBC(encryptedText: String, key: String, iv: String): String {
        // 将密钥和IV转换为字节数组
        val keyBytes = key.toByteArray()
        // The key and IV are turned into bytes the same way as in encryptWithAESCBC, so both sides
        // must use the same strings.
        val keySpec = SecretKeySpec(keyBytes, "AES")
        val ivBytes = iv.toByteArray()
        val ivSpec = IvParameterSpec(ivBytes)
        // 创建Cipher实例
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // 解密
        val encryptedBytes = Base64.decode(encryptedText, Base64.NO_WRAP)
        // A wrong key or damaged input usually makes doFinal throw; the connection threads catch
        // that and reconnect.
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        // 返回解密后的字符串
        return String(decryptedBytes, Charsets.UTF_8)
    }

}
