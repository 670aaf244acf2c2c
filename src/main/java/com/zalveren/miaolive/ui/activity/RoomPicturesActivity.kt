/*
 * Shows a room's pictures in a three-column grid padded with empty cells, and lets the user add
 * one picture from the album or select several and delete them. The view model loads, uploads and
 * deletes pictures, and its LiveData results update pictures. After each update, refreshList
 * rebuilds displayList, which is the list the adapter holds. Adding goes through a permission
 * request, the album activity, onActivityResult and then uploadPhoto. Deleting needs edit mode
 * from the menu, selection toggles and a confirm dialog.
 */
package com.zalveren.miaolive.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.activity.TitleConfig
import com.permissionx.guolindev.PermissionX
import com.tg.base.common.ToastUtils
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.miaolive.ui.adapter.RoomPicturesAdapter
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment
import com.zalveren.miaolive.ui.fragment.PicturePreviewDF
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration
import com.zalveren.miaolive.ui.vm.RoomPictursVM
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.KeyboardUtil
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import java.io.File

class RoomPicturesActivity : BaseActivity(), ItemClickListener {

    private lateinit var recyclerPictures: RecyclerView
    private lateinit var adapter: RoomPicturesAdapter
    private lateinit var roomPictursVM: RoomPictursVM
    private lateinit var delete: ConstraintLayout
    private lateinit var ivDelete: ImageView

    /**
     * Toggled by the edit menu item; while true, taps on add cells are ignored.
     */
    private var isEditMode = false
    private var roomId = 0
    private var roomType = 1
    private var roomName: String? = null
    private val pictures = ArrayList<RoomPicuterInfo>()//数据源
    private val placeholders = ArrayList<RoomPicuterInfo>()//占位图
    /**
     * The adapter is built on this same instance, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private val displayList = ArrayList<RoomPicuterInfo>()//最终展示的数据集
    private var clickIndex = 0//点击添加时的位置
    private var photoPath = ""//用于记录选中的图片

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_pictures)
        // Missing extras fall back to roomId 0 and roomType 1; these values are passed to every
        // view model call.
        roomId = intent.getIntExtra("roomId", 0)
        roomType = intent.getIntExtra("roomType", 1)
        roomName = intent.getStringExtra("roomName")
        // initViews runs first so adapter exists before any observer can reach refreshList.
        initViews()
        initViewModel()
    }

    private fun initViewModel() {
        roomPictursVM = getVM(RoomPictursVM::class.java)
        roomPictursVM.pictureList.observe(this) { list -> onPicturesLoaded(list) }
        roomPictursVM.deleteResult.observe(this) { success -> onDeleteResult(success) }
        roomPictursVM.uploadedPicture.observe(this) { info -> onUploaded(info) }
        roomPictursVM.loadPictures(RoomPictursVM.typeAll, roomId, roomType)
    }

    /**
     * 加载图片列表，补齐占位项
     */
    private fun onPicturesLoaded(list: List<RoomPicuterInfo>) {
        // A load replaces the whole source list rather than merging into it.
        pictures.clear()
        pictures.addAll(list)
        refreshList()
    }

    private fun onDeleteResult(success: Boolean) {
        if (success) {
            // Every locally selected picture is dropped only once the server reports success; on
            // failure the list and selections stay as they were.
            pictures.removeAll { it.selected }
            refreshList()
            ToastUtils.showToast(R.string.delete_success)
        }
    }

    private fun onUploaded(info: RoomPicuterInfo) {
        // The new picture is appended, so it appears just before the placeholders.
        pictures.add(info)
        refreshList()
        ToastUtils.showToast(R.string.upload_success)
    }

    /**
     * Rebuilds displayList as real pictures followed by placeholders so the grid keeps at least
     * nine cells: with 4 pictures, 9 - 4 = 5 empty RoomPicuterInfo items are added; at 9 or more,
     * repeat gets zero or a negative count and adds none. Because pictures come first, a grid
     * position below pictures.size is also that picture's index in pictures.
     */
    private fun refreshList() {
        placeholders.clear()
        repeat(9 - pictures.size) { placeholders.add(RoomPicuterInfo()) }
        displayList.clear()
        displayList.addAll(pictures)
        displayList.addAll(placeholders)
        adapter.notifyDataSetChanged()
    }

    private fun initViews() {
        recyclerPictures = findViewById(R.id.recycler_pictures)
        // Three columns, so the nine minimum cells fill three rows.
        recyclerPictures.layoutManager = GridLayoutManager(this, 3)
        adapter = RoomPicturesAdapter(displayList)
        recyclerPictures.adapter = adapter
        adapter.setItemClickListener(this)
        recyclerPictures.addItemDecoration(DividerGridItemDecoration(this))
        delete = findViewById(R.id.layout_delete)
        ivDelete = findViewById(R.id.iv_delete)
        delete.setOnClickListener { onDeleteClick() }
    }

    /**
     * Only pictures that are selected and have a positive albumid are counted and sent. For ids 12
     * and 15 the builder holds "12,15," and the trailing comma is cut before sending, giving
     * "12,15". With nothing qualifying, no dialog is shown.
     */
    private fun onDeleteClick() {
        val ids = StringBuilder()
        var count = 0
        pictures.forEach {
            if (it.selected && it.albumid > 0) {
                count++
                ids.append(it.albumid).append(",")
            }
        }
        if (count == 0) return
        val dialog = ConfirmDialogFragment.newInstance(
            getString(R.string.picture_delete_count, count),
            getString(R.string.ok),
            getString(R.string.cancel)
        )
        dialog.setConfirmListener(object : ConfirmDialogFragment.ConfirmListener {
            override fun onPositive() {
                dialog.dismiss()
                if (CommonUtils.isNotEmpty(ids)) {
                    roomPictursVM.deletePictures(roomId, ids.substring(0, ids.length - 1), roomType)
                }
            }

            override fun onNegative() {
                dialog.dismiss()
            }
        })
        dialog.show2(supportFragmentManager)
    }

    /**
     * Positions come from the adapter over displayList; for preview and selection they index
     * pictures directly, which lines up because pictures lead displayList.
     */
    override fun onClick(view: View?, position: Int) {
        when (view?.id) {
            R.id.iv_pic_add -> {
                if (isEditMode) {
                    return
                }
                clickIndex = position
                requestPermissions()
            }
            R.id.ic_pic -> {
                PicturePreviewDF.newInstance(pictures, position).show2(supportFragmentManager)
            }
            R.id.iv_pic_selector -> {
                // After each toggle all selections are recounted, so the delete icon is enabled
                // only while at least one picture is selected; only the changed cell is redrawn.
                pictures[position].selected = !pictures[position].selected
                var count = 0
                pictures.forEach {
                    if (it.selected) count++
                }
                ivDelete.isEnabled = count > 0
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun initTitle(): TitleConfig {
        return TitleConfig(R.string.room_pictures)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_room_picture, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                KeyboardUtil.hideKeyboardActivity(this)
                onBackPressed()
            }
            R.id.menu_edit -> {//编辑，删除
                // Entering edit mode shows the delete bar with its icon disabled until something
                // is selected; leaving hides the bar. Each picture's editModel flag is set so the
                // adapter can draw the edit state, and the menu title switches between edit and
                // cancel.
                isEditMode = !isEditMode
                val title: String
                if (isEditMode) {
                    title = getString(R.string.cancel)
                    ivDelete.isEnabled = false
                    delete.setVisible(true)
                } else {
                    title = getString(R.string.edit)
                    delete.setVisible(false)
                }
                pictures.forEach { it.editModel = isEditMode }
                adapter.notifyDataSetChanged()
                item.title = title
            }
        }
        return true
    }

    /**
     * 跳转到图库选择图片
     */
    private fun openPhotoList() {
        // The request code 274 must match the branch checked in onActivityResult.
        startActivityForResult(PhotoListActivity.getIntent(this, Crop(720)), 274)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            274 -> {//裁切返回
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first returned photo's path is kept and uploaded.
                    val list = data.getParcelableArrayListExtra<PhotoItem>("selectPhotoList")!!
                    if (CommonUtils.isListNotEmpty(list)) {
                        photoPath = list[0].path
                        uploadPhoto(photoPath)
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun uploadPhoto(filePath: String) {
        val file = File(filePath)
        // Only paths ending in "gif" that are larger than 2 * 1024 * 1024 = 2,097,152 bytes are
        // refused with a toast. Every other file goes to the view model, whose uploadedPicture
        // result arrives in onUploaded.
        if (filePath.endsWith("gif") && file.length() > 2 * 1024 * 1024) {
            ToastUtils.showToast("图片太大了，请上传2M以内的图片")
        } else {
            roomPictursVM.uploadPicture(file, roomId, roomType, roomName)
        }
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        // Storage write and camera permissions must both be granted before the album opens.
        // PermissionX shows a reason dialog for denied ones and a settings dialog for ones it can
        // no longer request; a partial grant only shows a toast.
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.permission_upload_photo),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.permission_setting),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    openPhotoList()
                } else {
                    ToastUtils.showToast(R.string.no_permission)
                }
            }
    }
}
