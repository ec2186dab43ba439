/*
 * Shows clips as RecyclerView rows, each with a check box, and keeps the ids of ticked rows in
 * selectedIds. When the constructor's flag is set, that list starts with every id. bindItem sets
 * each box from the list and wires two click handlers: tapping the image frame toggles the box,
 * and tapping the box reads its new state. Both handlers add or remove the row's id and push the
 * list to App.Companion.setSelectedTags, then bindItem draws the row's tag icons. The selection
 * lives in the adapter rather than the views, so it survives holder recycling; setSelectedIds
 * replaces it wholesale.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.binding.LetterClipItemWithCheckBoxViewBinding;
import jp.co.torvora.letterclip.ui.model.LetterClipDataWithCheckBox;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    /**
     * Starting state for every row's check box: with it set, every row's id starts selected.
     */
    private final boolean allChecked;
    /**
     * Held as passed and read by position on every bind; its size is the row count.
     */
    private List<LetterClipDataWithCheckBox> items;

    /**
     * With allChecked set, an id carried by two items is added twice. A later tick runs distinct,
     * and an untick runs removeAll, and either one collapses the pair.
     */
    public TagAdapter(List<LetterClipDataWithCheckBox> dataList, boolean allChecked) {
        super();
        items = dataList;
        this.allChecked = allChecked;
        selectedIds = new ArrayList<>();
        if (allChecked) {
            for (LetterClipDataWithCheckBox item : dataList) {
                selectedIds.add(item.getId());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Replaced by a new list on every add, while removals edit it in place. A reference kept from
     * getSelectedIds can therefore stop tracking the selection after the next tick.
     */
    private List<Integer> selectedIds;

    public final List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public final void setSelectedIds(List<Integer> idList) {
        selectedIds = idList;
    }

    public void bindItem(final ViewHolder holder, int position) {
        final LetterClipDataWithCheckBox item = this.items.get(position);

        holder.getBinding().setItem(item);
        CheckBox checkBox = holder.getBinding().deleteCheckBox;
        // Each bind shows whether the row's id is selected, so a rebound row keeps its tick.
        checkBox.setChecked(selectedIds.contains(item.getId()));
        // The frame handler flips the box itself, because a programmatic setChecked does not fire
        // the box's click listener. It then updates the selection the same way the box handler
        // does.
        holder.getBinding().imageFrame.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                CheckBox checkBox = holder.getBinding().deleteCheckBox;
                CheckBox checkBox2 = holder.getBinding().deleteCheckBox;
                checkBox.setChecked(!checkBox2.isChecked());
                checkBox = holder.getBinding().deleteCheckBox;
                if (checkBox.isChecked()) {
                    TagAdapter.this.getSelectedIds().add(item.getId());
                    // Example: with [3, 5] and item 5 ticked again, add gives [3, 5, 5] and
                    // distinct gives [3, 5]. Order is kept by first occurrence, and the result is
                    // a new mutable list.
                    TagAdapter.this.setSelectedIds(CollectionsKt.toMutableList((Collection) CollectionsKt.distinct((Iterable) TagAdapter.this.getSelectedIds())));
                } else {
                    // ItemIdMatcher matches every entry equal to the item's id, so duplicates are
                    // removed too.
                    CollectionsKt.removeAll(TagAdapter.this.getSelectedIds(), (Function1) new ItemIdMatcher(item));
                }

                App.Companion.setSelectedTags(TagAdapter.this.getSelectedIds());
            }
        });
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked gives
        // the new state.
        holder.getBinding().deleteCheckBox.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                CheckBox chkView = holder.getBinding().deleteCheckBox;
                if (chkView.isChecked()) {
                    TagAdapter.this.getSelectedIds().add(item.getId());
                    TagAdapter.this.setSelectedIds(CollectionsKt.toMutableList((Collection) CollectionsKt.distinct((Iterable) TagAdapter.this.getSelectedIds())));
                } else {
                    CollectionsKt.removeAll(TagAdapter.this.getSelectedIds(), (Function1) new ItemIdMatcher(item));
                }

                App.Companion.setSelectedTags(TagAdapter.this.getSelectedIds());
            }
        });
        // The box was just set from selectedIds, so this sync leaves the list as it is.
        checkBox = holder.getBinding().deleteCheckBox;
        if (checkBox.isChecked()) {
            selectedIds.add(item.getId());
            selectedIds = CollectionsKt.toMutableList((Collection) CollectionsKt.distinct((Iterable) selectedIds));
        } else {
            CollectionsKt.removeAll(selectedIds, (Function1) new ItemIdMatcher(item));
        }
        // Every bind pushes the selection to App, even when the list did not change.
        App.Companion.setSelectedTags(selectedIds);
        List<Bitmap> bitmapList = new ArrayList<>();
        // One bitmap per tag, decoded from the thumbnail path of the tag's first icon entity. Each
        // tag therefore needs at least one icon entity, and an unreadable path adds a null bitmap.
        for (jp.co.torvora.letterclip.data.db.model.TagWithIcons tagIcon : this.items.get(position).getTagIconEntityList()) {
            Bitmap bitmap = BitmapFactory.decodeFile(tagIcon.getIconEntities().get(0).getThumbUrl(), (BitmapFactory.Options) null);
            bitmapList.add(bitmap);
        }
        LinearLayout contentLayout = holder.getBinding().contentLayout;
        // At 1080 pixels wide, 1080 / 100 = 10, so the row is 200, the frame and image are 130,
        // and each 3% line is 30.
        contentLayout.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 20;
        FrameLayout imageFrame = holder.getBinding().imageFrame;
        imageFrame.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 13;
        ImageView image = holder.getBinding().image;
        image.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 13;
        TextView titleText = holder.getBinding().titleText;
        titleText.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        LinearLayout tagAndDateLayout = holder.getBinding().tagAndDateLayout;
        tagAndDateLayout.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        LinearLayout imageContainer = holder.getBinding().imageContainer;
        imageContainer.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        TextView dateText = holder.getBinding().dateText;
        dateText.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        // number of tags not yet shown as their own icon
        int multiFlag = bitmapList.size();
        ((LinearLayout) holder.itemView.findViewById(ResourceIds.ViewIds.letter_clip_item_image_Linear_layout)).removeAllViews();

        // The icon layout has just been emptied, so a recycled row starts with no icons. index
        // walks getTagIconEntityList in step with the iterator, since bitmapList was filled in the
        // same order, so each bitmap is paired with its own tag.
        int index = 0;

        java.util.Iterator iterator = bitmapList.iterator();

        Bitmap bit;
        // show the first icon whose entity id is 9
        while (iterator.hasNext()) {
            bit = (Bitmap) iterator.next();

            // The null check comes first because entityId is an Integer, and comparing it with 9
            // unboxes it.
            Integer entityId = items.get(position).getTagIconEntityList().get(index).getIconEntities().get(0).getEntityId();
            if (entityId != null && entityId == 9) {
                ImageView iconView = new ImageView(App.Companion.getInstance());
                iconView.setImageBitmap(bit);
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout imageContainer1 = holder.getBinding().imageContainer;
                int height = imageContainer1.getLayoutParams().height;
                // A square sized to imageContainer's height, 30 by 30 at 1080 pixels wide, with a
                // 10-pixel right margin.
                LinearLayout.LayoutParams layoutHigh = new LinearLayout.LayoutParams(height, height);
                layoutHigh.rightMargin = 10;
                iconView.setLayoutParams(layoutHigh);
                View itemView = holder.itemView;
                ((LinearLayout) itemView.findViewById(ResourceIds.ViewIds.letter_clip_item_image_Linear_layout)).addView(iconView);
                --multiFlag;
                // Stopping here shows at most one such icon, even when several tags have entity id
                // 9.
                break;
            }

            ++index;
        }
        // the remaining tags are shown as a single or multi tag icon
        if(multiFlag > 0) {
            ImageView tagMultiImageView = new ImageView(App.Companion.getInstance());
            // Example: three tags with one id-9 icon leave multiFlag at 2, so icn_tag_multi is
            // shown. One tag without id 9 leaves 1, which gives icn_tag. A single id-9 tag leaves
            // 0 and adds nothing here, and so does a row with no tags.
            tagMultiImageView.setImageBitmap(multiFlag < 2 ? BitmapFactory.decodeResource(App.Companion.getInstance().getResources(), R.drawable.icn_tag) : BitmapFactory.decodeResource(App.Companion.getInstance().getResources(), R.drawable.icn_tag_multi));
            tagMultiImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout tagImageLayout = holder.getBinding().imageContainer;
            int tagImageViewHeight = tagImageLayout.getLayoutParams().height;
            LinearLayout.LayoutParams tagImageViewParams = new LinearLayout.LayoutParams(tagImageViewHeight, tagImageViewHeight);
            tagImageViewParams.rightMargin = 23;
            tagMultiImageView.setLayoutParams(tagImageViewParams);
            View itemView = holder.itemView;
            ((LinearLayout) itemView.findViewById(ResourceIds.ViewIds.letter_clip_item_image_Linear_layout)).addView(tagMultiImageView);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LetterClipItemWithCheckBoxViewBinding binding = LetterClipItemWithCheckBoxViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public TagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Holds the inflated binding so bindItem and its click handlers reach the check box and
     * layouts through its fields.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final LetterClipItemWithCheckBoxViewBinding getBinding() {
            return binding;
        }

        public ViewHolder(LetterClipItemWithCheckBoxViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private LetterClipItemWithCheckBoxViewBinding binding;
    }
}
