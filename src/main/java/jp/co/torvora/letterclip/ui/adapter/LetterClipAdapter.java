/*
 * Shows the letter clip list. Each row is a sized card whose image strip holds at most one tag
 * thumbnail plus one summary icon. Taps and long taps on a card go to two separate listeners
 * together with the row's data. While binding, one bitmap is decoded per tag from its first icon's
 * thumbnail path. The first tag whose icon entity id is 9 is shown as an image, and the tags still
 * left pick a single-tag or multi-tag icon. All heights scale with App's screen width.
 */
package jp.co.torvora.letterclip.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.binding.LetterClipItemViewBinding;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.ui.model.LetterClipData;

/**
 * レタークリップ一覧を扱うアダプタ
 */
public class LetterClipAdapter extends RecyclerView.Adapter<LetterClipAdapter.LetterClipViewHolder> {
    private List<LetterClipData> clips;
    private OnLetterClipClickListener listener;
    private OnLetterClipLongClickListener longClickListener;

    // コンストラクタ
    public LetterClipAdapter(List<LetterClipData> dataList) {
        clips = dataList;
    }

    @Override
    public int getItemCount() {

        return clips.size();
    }

    @Override
    public LetterClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LetterClipViewHolder holder, int position) {

        bindItem(holder, position);
    }

    public void bindItem(LetterClipViewHolder holder, int pos){

        LetterClipData data = clips.get(pos);

        holder.getBinding().setItem(data);

        //レイアウトタップ時イベント登録
        holder.getBinding().contentLayout.setOnClickListener(v -> {

            //イベントをListenerに委譲
            getListener().onItemClick(v, data);

        });

        //レイアウトロングタップ時イベント登録
        holder.getBinding().contentLayout.setOnLongClickListener(v -> {

            //イベントをListenerに委譲
            getLongClickListener().onItemLongClick(v, data);

            // Returning true consumes the long press, so a normal click does not also fire after
            // it.
            return true;
        });

        List<Bitmap> bitmaps = new ArrayList<>();

        // Bitmaps are decoded in tag-list order, so index i in bitmaps matches tag i. A path that
        // BitmapFactory cannot decode adds null, and the list keeps its length.
        for (TagWithIcons entity : clips.get(pos).getTagIconEntityList()) {
            Bitmap bitmap = BitmapFactory.decodeFile(entity.getIconEntities().get(0).getThumbUrl(), null);
            bitmaps.add(bitmap);
        }

        LinearLayout layout = holder.getBinding().contentLayout;

        // Integer division runs first, so sizes step in whole hundredths. For example, with a
        // screen width of 1080 the card is 10*20 = 216 px, the image 130 px, and the text and
        // strip rows 30 px; a width under 100 makes every height 0.
        layout.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 20;
        holder.getBinding().imageFrame.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 13;
        holder.getBinding().image.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 13;
        holder.getBinding().titleText.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        holder.getBinding().tagAndDateLayout.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        holder.getBinding().imageContainer.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;
        holder.getBinding().dateText.getLayoutParams().height = App.Companion.getScreenWidth() / 100 * 3;

        // bitmapSize starts as the number of tags. The image strip is emptied first because this
        // adapter's holders can be reused and the views would otherwise pile up on each bind.
        int bitmapSize = bitmaps.size();

        ((LinearLayout) holder.itemView.findViewById(ResourceIds.ViewIds.letter_clip_item_image_Linear_layout)).removeAllViews();

        // エンティティIDが9のタグ画像を最初の1件だけ表示
        int index = 0;
        // Stops at the first tag whose first icon has entity id 9; tags after it are never looked
        // at for a second image.
        for (Bitmap bitmap : bitmaps) {
            // The index walks the tag list in step with bitmaps, since both come from the same
            // list in the same order.
            Integer entityId = clips.get(pos).getTagIconEntityList().get(index).getIconEntities().get(0).getEntityId();
            if (entityId != null && entityId == 9) {

                ImageView imageView = new ImageView(App.Companion.getInstance());
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // The thumbnail is square, with its side equal to the strip height set above, for
                // example 30 px for a 1080 px screen.
                int parametersSize = holder.getBinding().imageContainer.getLayoutParams().height;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(parametersSize, parametersSize);
                params.rightMargin = 10;
                imageView.setLayoutParams(params);

                ((LinearLayout) holder.itemView.findViewById(ResourceIds.ViewIds.letter_clip_item_image_Linear_layout)).addView(imageView);
                // The shown tag is taken out of the count, so the summary icon below covers only
                // the tags that are not displayed.
                bitmapSize--;
                break;
            }
            index++;
        }

        // 残りのタグ数に応じたアイコンを表示
        if (bitmapSize > 0) {

            ImageView iconView = new ImageView(App.Companion.getInstance());

            // With 3 tags and one id-9 match, 2 remain and the multi-tag icon is used. With 1 tag
            // that does not match, 1 remains and the single-tag icon is used. With a single
            // matching tag, 0 remain and no icon is added.
            iconView.setImageBitmap(bitmapSize >= 2 ? BitmapFactory.decodeResource(App.Companion.getInstance().getResources(), R.drawable.icn_tag_multi) : BitmapFactory.decodeResource(App.Companion.getInstance().getResources(), R.drawable.icn_tag));
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            int parametersSize = holder.getBinding().imageContainer.getLayoutParams().height;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(parametersSize, parametersSize);
            // The margin is in pixels, and so is the thumbnail's 10 px margin.
            params.rightMargin = 23;
            iconView.setLayoutParams(params);

            ((LinearLayout) holder.itemView.findViewById(ResourceIds.ViewIds.letter_clip_item_image_Linear_layout)).addView(iconView);
        }
    }

    public void setListener(OnLetterClipClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(OnLetterClipLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Inflates without attaching to the parent; RecyclerView attaches the root itself.
     */
    public LetterClipViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // 親layout
        ViewGroup vg = parent;

        // listener を設定
        setListener(listener);
        setLongClickListener(longClickListener);

        final LetterClipItemViewBinding binding = LetterClipItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), vg, false);

        return new LetterClipViewHolder(binding);
    }

    public interface OnLetterClipClickListener {
        void onItemClick(View view, LetterClipData data);
    }

    public interface OnLetterClipLongClickListener {
        void onItemLongClick(View view, LetterClipData data);
    }

    public OnLetterClipClickListener getListener() {
        return listener;
    }

    public OnLetterClipLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public static class LetterClipViewHolder extends RecyclerView.ViewHolder {
        private LetterClipItemViewBinding binding;

        public LetterClipViewHolder(LetterClipItemViewBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
        public LetterClipItemViewBinding getBinding() {
            return binding;
        }
    }
}
