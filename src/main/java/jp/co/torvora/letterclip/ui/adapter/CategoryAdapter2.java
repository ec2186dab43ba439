/*
 * Binds a list of clips with categories into RecyclerView rows. onCreateViewHolder inflates a row
 * binding and wraps it in a ViewHolder, and onBindViewHolder passes each position to bindItem.
 * bindItem sets the binding's item, wires the row click to the listener, sizes the views as
 * fractions of the screen width and adds the category icon. The listener is adapter state read at
 * click time, so it must be set before a row is tapped. The list given to the constructor is held
 * as is and read by index on each bind.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.binding.LetterClipItemWithCategoryViewBinding;
import jp.co.torvora.letterclip.ui.model.LetterClipWithCategoryData;

/**
 * Adapter for category view.
 */
public final class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.ViewHolder> {
    /**
     * Read by index on every bind; its size is the row count reported by getItemCount.
     */
    private List<LetterClipWithCategoryData> items;

    public CategoryAdapter2(List<LetterClipWithCategoryData> dataList) {
        super();
        items = dataList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final OnItemClickListener getListener() {
        return listener;
    }

    public final void setListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * Looked up through getListener each time a row is clicked, so replacing it also affects rows
     * that are already bound.
     */
    public CategoryAdapter2.OnItemClickListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Reads the item at position twice: once for the binding, and once for its category icon's
     * thumbnail path. BitmapFactory.decodeFile reads that path from disk, and a path it cannot
     * decode gives a null bitmap, so the icon view shows nothing.
     */
    public void bindItem(final ViewHolder holder, int position) {
        final LetterClipWithCategoryData data = items.get(position);

        holder.getBinding().setItem(data);
        // The handler captures this position's data, so a recycled holder gets a fresh handler on
        // every bind and never reports the item it showed before.
        holder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                OnItemClickListener clickListener = CategoryAdapter2.this.getListener();
                clickListener.onItemClick(it, data);
            }
        });
        // Always holds exactly one bitmap, so the loop below runs once per bind.
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap = BitmapFactory.decodeFile(items.get(position).getCategoryIcon().getThumbUrl(), (BitmapFactory.Options) null);
        bitmapList.add(bitmap);
        LinearLayout contentLayout = holder.getBinding().contentLayout;
        // Heights divide before multiplying, so the integer result truncates. For a 1080-pixel
        // screen width, 1080 / 100 = 10, which gives 200 for the row, 130 for the frame and image,
        // and 30 for each 3% line.
        contentLayout.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 20;
        FrameLayout imageFrame = holder.getBinding().imageFrame;
        imageFrame.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 13;
        ImageView image = holder.getBinding().image;
        image.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 13;
        TextView titleText = holder.getBinding().titleText;
        titleText.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        LinearLayout categoryContainer = holder.getBinding().categoryContainer;
        categoryContainer.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        LinearLayout imageContainer = holder.getBinding().imageContainer;
        imageContainer.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        TextView dateText = holder.getBinding().dateText;
        dateText.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        for (Bitmap bit : bitmapList) {
            View itemView = holder.itemView;
            LinearLayout tagImageLayout = (LinearLayout) itemView.findViewById(ResourceIds.ViewIds.letter_clip_with_category_item_image_Linear_layout);
            // a recycled holder may still show the previous item's icon
            if (1 == tagImageLayout.getChildCount()) {
                tagImageLayout.removeAllViews();
            }
            ImageView iconView = new ImageView(App.Companion.getInstance());
            iconView.setImageBitmap(bit);
            // The icon is a square matching categoryContainer's height, set just above. At 1080
            // pixels wide that is 30 by 30, with a 23-pixel right margin.
            LinearLayout categoryContainer2 = holder.getBinding().categoryContainer;
            int height = categoryContainer2.getLayoutParams().height;
            LinearLayout.LayoutParams layoutHigh = new LinearLayout.LayoutParams(height, height);
            layoutHigh.rightMargin = 23;
            iconView.setLayoutParams(layoutHigh);
            itemView = holder.itemView;
            ((LinearLayout) itemView.findViewById(ResourceIds.ViewIds.letter_clip_with_category_item_image_Linear_layout))
                    .addView(iconView);
        }

    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the row view to the parent
     * itself.
     */
    public CategoryAdapter2.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setListener(listener);
        LetterClipItemWithCategoryViewBinding binding = LetterClipItemWithCategoryViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public CategoryAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the inflated binding so bindItem reaches the row's views through its fields rather
     * than by id lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final LetterClipItemWithCategoryViewBinding getBinding() {
            return binding;
        }

        public ViewHolder(LetterClipItemWithCategoryViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private LetterClipItemWithCategoryViewBinding binding;
    }

    /**
     * Called with the clicked content layout and the data of that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, LetterClipWithCategoryData data);
    }
}
