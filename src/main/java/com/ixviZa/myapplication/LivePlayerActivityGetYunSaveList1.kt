/*
 * Fetches one page of cloud-recording events for the live player and turns each event into a row
 * in YunSaveListLayout. The response's context is kept in severcontext for the next page. Each row
 * opens BackPlayerActivity for its time span, or opens a full-screen dialog with its thumbnail. A
 * shared Ref.IntRef tracks the smallest start seen on the page. After each row is added, a global
 * layout listener receives that holder and endTime, and which listener class is used depends on
 * whether the page held fewer than six events.
 */
package com.ixviZa.myapplication

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * dt is the request body. The local of the same name below shadows it with the response, so the
 * body is not reachable after the request. hintTV and loadingTs are used when the list is over,
 * and they are also handed to the layout listeners together with endTime.
 */
suspend fun  LivePlayerActivity.getYunSaveList(dt:JSONObject,hintTV:TextView,loadingTs:Toast,endTime:Long) {

    val act = this

    // Posts the body to the URL stored under "TcCsEvents" and casts the result to JSONObject, so
    // any other result type throws ClassCastException.
    val dt = MainActivity.requestALL(
        MainActivity.meiJuACT().getString("TcCsEvents"), dt, false, true,
        act, act
    ) as JSONObject
    // A successful response must carry context and events, and also over when fewer than six
    // events come back. getString, getJSONArray and getBoolean throw JSONException if a key is
    // absent.
    if (!dt.has("error")) {
        //分页的时候，这里是提交查询的context
        severcontext= dt.getString("context")

        val events=dt.getJSONArray("events")
        // Fewer than six events goes to this branch and six or more to the else branch. Both build
        // rows the same way and differ only in the listener class they register.
        if(events.length()<6){
            if(dt.getBoolean("over")){
                //没有更多了！
                hintTV.setText("没有更多了")
                // Only the hint text and the toast change here; no rows are built from this
                // response's events.
                loadingTs.show()

            }
            else{
                //云存列表条数不够6个而且没有查询完毕时，显示已有条目并继续分页查询
                val new_endtime = Ref.IntRef()
                // Seeded from the first event; an empty events array leaves it at 0 and adds no rows.
                new_endtime.element = if (events.length() > 0) events.get(0).toString().let { JSONObject(it) }.getInt("start") else 0


                // Walks every event and lowers new_endtime to the smallest start. For example,
                // starts 300, 250 and 280 leave it at 250.
                for (i in 0 until events.length()) {
                    val model: JSONObject =
                        JSONObject(events.opt(i).toString())
                    if(new_endtime.element > model.getInt("start")){
                        new_endtime.element= model.getInt("start")
                    }
                    // Builds one row per event. model is captured by the click listeners below, so
                    // each row keeps its own event.
                    run {
                        val Item = LayoutInflater.from(act).inflate(R.layout.live_yunsave_list, null)
                        val time = Item.findViewById<TextView>(R.id.textView)
                        // The row label is the formatted start and end joined by " ~ ".
                        time.setText(
                            this@getYunSaveList.formattedDate(model.getString("start")) + " ~ " + this@getYunSaveList.formattedDate(
                                model.getString("end")
                            )
                        )
                        val calmDown1 = Item.findViewById<View>(R.id.constraintLayout6)
                        calmDown1.setOnClickListener {
                            // For example, start 250 and end 310 give the extra
                            // {"start":"250","end":"310"}, because getString turns numbers into
                            // strings.
                            val task_time = JSONObject().put("start", model.getString("start"))
                                .put("end", model.getString("end"))

                            sleepDevice=false

                            // Playback receives the device identity from activity fields, devOn
                            // fixed at 1, and the chosen span as a JSON string under
                            // yunMessingTime.
                            val intent = Intent(act, BackPlayerActivity::class.java)
                            intent.putExtra("sn", sn)
                            intent.putExtra("devOn", 1)
                            intent.putExtra("DeviceId", DeviceId)
                            intent.putExtra("isYunSaveOn", isYunSaveOn)
                            intent.putExtra(
                                "yunMessingTime",
                                task_time.toString()
                            )
                            act.startActivity(intent)
                        }

                        val imageView7 = Item.findViewById<ImageView>(R.id.imageView7)
                        imageView7.scaleType = ImageView.ScaleType.FIT_CENTER
                        // Each tap builds a new Dialog showing the same thumbnailURL in a zoomable
                        // PhotoView, with a transparent, full-window layout.
                        imageView7.setOnClickListener{
                                    val dialog = Dialog(act)
                                    dialog.setContentView(R.layout.dialog_photo_view)
                                    val btnClose = dialog.findViewById<Button>(R.id.btnClosePhotoView)
                                    btnClose.setOnClickListener { dialog.dismiss() }
                                    val photoView =
                                        dialog.findViewById<PhotoView>(R.id.photo_view)
                                    val button2 = dialog.findViewById<Button>(R.id.button2)
                                    // Rotates the photo 90 degrees and widens it to 700 dp
                                    // converted by dpToPx. The button then disables itself, so the
                                    // change applies once per dialog.
                                    button2.setOnClickListener {
                                        photoView.setRotation(90f)
                                        val layoutParams = photoView.getLayoutParams()
                                        layoutParams.width = act.dpToPx(700)
                                        photoView.setLayoutParams(layoutParams)
                                        val button: Button =
                                            dialog.findViewById<Button>(R.id.button2)
                                        button.setEnabled(false)
                                    }
                                    // Glide refuses to start a load for a destroyed activity, so
                                    // the load is skipped once the activity is finishing or
                                    // destroyed. The dialog is still shown, just without an image.
                                    if (!act.isFinishing && !act.isDestroyed){
                                        Glide.with(act)
                                            .load(model.getString("thumbnailURL"))
                                            .into(photoView)
                                    }
                                    // Window settings are applied before show(). window can be
                                    // null, hence the safe calls.
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.window?.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT
                                    )
                                    dialog.show()
                                }

                        // Same lifecycle check as in the dialog. If it fails, the row is still
                        // added without a thumbnail.
                        if (!act.isFinishing && !act.isDestroyed) {
                            Glide.with(act)
                                .load(model.getString("thumbnailURL"))
                                .into(imageView7)
                        }
                        // Rows are appended in the order the server returned the events.
                        binding.YunSaveListLayout.addView(Item)
                        // A new global layout listener is registered for every row, and each holds
                        // the same new_endtime holder. When a listener runs, it reads the holder's
                        // current value rather than a copy taken at registration.
                        binding.YunSaveListLayout.getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                LivePlayerActivityGetYunSaveList13(
                                    this@getYunSaveList,
                                    hintTV,
                                    loadingTs,
                                    new_endtime,
                                    endTime
                                )
                            )


                    }


                }
            }
        }else{//不少于6个条目，需要开始分页了

            //当前所有条目当中，最小的时间戳（也就是索引列表中的最后一个条目，或者说是显示在最底下的条目）要赋值给这个查询的结束时间
            val new_endtime = Ref.IntRef()
            // Here events has at least six entries, so index 0 always exists.
            new_endtime.element = events.get(0).toString().let { JSONObject(it) }.getInt("start")


            // Builds rows per event exactly as the short-page branch does, again lowering
            // new_endtime to the smallest start.
            for (i in 0 until events.length()) {
                val model: JSONObject =
                    JSONObject(events.opt(i).toString())
                if(new_endtime.element > model.getInt("start")){
                    new_endtime.element= model.getInt("start")
                }
                run {
                    val Item = LayoutInflater.from(act).inflate(R.layout.live_yunsave_list, null)
                    val time = Item.findViewById<TextView>(R.id.textView)
                    time.setText(
                        this@getYunSaveList.formattedDate(
                            model.getString("start")
                        ) + " ~ " + this@getYunSaveList.formattedDate(
                            model.getString("end")
                        )
                    )
                    val calmDown1 = Item.findViewById<View>(R.id.constraintLayout6)
                    calmDown1.setOnClickListener {
                        val task_time = JSONObject().put("start", model.getString("start"))
                            .put("end", model.getString("end"))

                        sleepDevice=false

                        val intent = Intent(act, BackPlayerActivity::class.java)
                        intent.putExtra("sn", sn)
                        intent.putExtra("devOn", 1)
                        intent.putExtra("DeviceId", DeviceId)

                        intent.putExtra("isYunSaveOn", isYunSaveOn)

                        intent.putExtra(
                            "yunMessingTime",
                            task_time.toString()
                        )

                        act.startActivity(intent)
                    }

                    val imageView7 = Item.findViewById<ImageView>(R.id.imageView7)
                    imageView7.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView7.setOnClickListener{
                                val dialog = Dialog(act)
                                dialog.setContentView(R.layout.dialog_photo_view)
                                val btnClose = dialog.findViewById<Button>(R.id.btnClosePhotoView)
                                btnClose.setOnClickListener { dialog.dismiss() }
                                val photoView =
                                    dialog.findViewById<PhotoView>(R.id.photo_view)
                                val button2 = dialog.findViewById<Button>(R.id.button2)
                                button2.setOnClickListener {
                                    photoView.setRotation(90f)
                                    val layoutParams = photoView.getLayoutParams()
                                    layoutParams.width = act.dpToPx(700)
                                    photoView.setLayoutParams(layoutParams)
                                    val button: Button =
                                        dialog.findViewById<Button>(R.id.button2)
                                    button.setEnabled(false)
                                }
                                if (!act.isFinishing && !act.isDestroyed){
                                    Glide.with(act)
                                        .load(model.getString("thumbnailURL"))
                                        .into(photoView)
                                }
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                dialog.window?.setLayout(
                                    WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.MATCH_PARENT
                                )
                                dialog.show()
                            }
                    if (!act.isFinishing && !act.isDestroyed) {
                        Glide.with(act)
                            .load(model.getString("thumbnailURL"))
                            .into(imageView7)
                    }


                    binding.YunSaveListLayout.addView(Item)

                    // LivePlayerActivityGetYunSaveList16 is registered here instead of
                    // LivePlayerActivityGetYunSaveList13, with the same arguments.
                    binding.YunSaveListLayout.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                            LivePlayerActivityGetYunSaveList16(
                                this@getYunSaveList,
                                hintTV,
                                loadingTs,
                                new_endtime,
                                endTime
                            )
                        )


                }


            }

        }
    } else {

        // Only the error text is printed; the list and severcontext are left unchanged.
        System.out.println("获取云存列表失败--"+dt.getString("error"))
    }
}
