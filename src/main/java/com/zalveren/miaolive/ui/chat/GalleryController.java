/*
 * Sets up a horizontal RecyclerView of room users and exposes its GalleryAdapter. The constructor
 * must configure the view before adding data, because setAdapterData attaches the new adapter to
 * the stored recyclerView.
 */
package com.zalveren.miaolive.ui.chat;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.ItemClickCallback;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.view.SpaceItemDecoration;

import java.util.List;

public class GalleryController {

    private FragmentActivity activity;
    private GalleryAdapter galleryAdapter;
    private RecyclerView recyclerView;

    public GalleryController(FragmentActivity activity, RecyclerView recyclerView,
                             List<RoomUser> list) {
        this.activity = activity;
        setupRecyclerView(recyclerView);
        setAdapterData(list);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHorizontalFadingEdgeEnabled(true);
        // The 50 px fade appears only on the left and right edges, because only horizontal fading
        // is enabled.
        this.recyclerView.setFadingEdgeLength(50);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    }

    public void setAdapterData(List<RoomUser> list) {
        // Each call builds a new adapter, so a click listener set earlier through
        // setOnItemClickListener is lost and must be set again.
        galleryAdapter = new GalleryAdapter(activity, list);
        recyclerView.setAdapter(galleryAdapter);
    }

    public void setOnItemClickListener(ItemClickCallback clickCallback) {
        galleryAdapter.setItemClickListener(clickCallback);
    }

    public GalleryAdapter getAdapter() {
        return galleryAdapter;
    }
}
