/*
 * Native promo card for the game center, inflated in one of three sizes chosen by the "size"
 * attribute or by setSize. A caller hands it games via setRandomGames, then calls randomDrawable
 * to pick one at random and load its ad image. intentToGameDetail opens GameListActivity for that
 * picked game, and intentToGameList opens it with no game. Each navigation logs analytics events,
 * and setEventFrom sets the game-center "from" tag. The card's visibility is set once from the
 * "fenvaro_game_visible" bus value.
 */
package com.fenvaro.promotiongame.widget.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.fenvaro.promotiongame.ui.GameListActivity;
import com.fenvaro.promotiongame.vo.Game;
import com.umeng.analytics.MobclickAgent;

import net.fenvaro.android.xmlparser.livedata.LiveDataBus;
import net.fenvaro.promotiongame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@Keep
public class GameNativeView extends FrameLayout {

    /**
     * Values for the size attribute; any value other than SIZE_MINI or SIZE_NORMAL falls back to
     * the large layout.
     */
    public static final int SIZE_LARGE = 100;
    public static final int SIZE_NORMAL = 101;
    public static final int SIZE_MINI = 102;

    private int mSize;
    private Map<String, String> mGameCenterEventMap;
    private Map<String, String> mNativeGameEventMap;
    private Map<String, String> mTopGameEventMap;
    private AppCompatImageView mGameBgImageView;
    private List<Game> mGameList = new ArrayList<>();
    /**
     * Index into mGameList of the game whose ad is shown. It stays 0 until randomDrawable picks
     * one, and it can fall out of range if setRandomGames later shrinks the list.
     */
    private int mRandomIndex;
    private Random mRandom = new Random(System.currentTimeMillis());

    public GameNativeView(Context context) {
        this(context, null);
    }

    public GameNativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mGameCenterEventMap = new HashMap<>();
        mGameCenterEventMap.put("from", "native_view");

        mNativeGameEventMap = new HashMap<>();
        mTopGameEventMap = new HashMap<>();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GameNativeView, defStyleAttr, 0);
        // Read before init, because init picks the layout from mSize.
        mSize = ta.getInt(R.styleable.GameNativeView_size, SIZE_LARGE);
        ta.recycle();

        init(context);
    }

    private void init(Context context) {
        int layoutId;
        if (mSize == SIZE_MINI) {
            layoutId = R.layout.promotion_game_layout_game_native_mini;
        } else if (mSize == SIZE_NORMAL) {
            layoutId = R.layout.promotion_game_layout_game_native_normal;
        } else {
            layoutId = R.layout.promotion_game_layout_game_native_large;
        }

        // Inflated without a parent and then added explicitly, so the child fills the width and
        // wraps its height.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mGameBgImageView = view.findViewById(R.id.iv_bg_game_center);

        // At construction mGameList is still empty, so this returns at once; the image loads only
        // when randomDrawable is called after setRandomGames.
        randomDrawable();


        // 监听开关变化
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                if (enable != null) {
                    view.setVisibility(enable ? View.VISIBLE : View.GONE);
                }

                // 绑定完之后解除绑定
                LiveDataBus.get().with("fenvaro_game_visible", Boolean.class).removeObserver(this);
            }
        };

        // The observer removes itself after its first value, so later changes to the flag do not
        // reach this card.
        LiveDataBus.get().with("fenvaro_game_visible", Boolean.class).observeForever(observer);
    }

    private int makeRandomNumber(int max) {
        // nextInt(max) already returns 0 to max-1, so the modulo by max+1 leaves it unchanged; for
        // max 3 the result is 0, 1 or 2. max must be positive, and randomDrawable ensures it is.
        return mRandom.nextInt(max) % (max + 1);
    }

    /**
     * 根据游戏id跳转到带有该游戏的游戏列表界面
     */
    public void intentToGameDetail(Context context) {
        // The range check covers a list that setRandomGames replaced after the index was picked.
        if (mGameList.isEmpty() || mRandomIndex < 0 || mRandomIndex >= mGameList.size())
            return;

        MobclickAgent.onEvent(context, "game_center", mGameCenterEventMap);
        Intent intent = new Intent(context, GameListActivity.class);
        Game game = mGameList.get(mRandomIndex);
        // Passes the game id under this extra key for GameListActivity to read.
        intent.putExtra("com.fenvaro.promotiongame.ui.GameListActivity.GAME_ID", game.getId());
        context.startActivity(intent);

        // 事件统计
        mNativeGameEventMap.put("game_title", game.getTitle());
        mTopGameEventMap.put("game_title", game.getTitle());

        MobclickAgent.onEvent(context, "native_game", mNativeGameEventMap);
        MobclickAgent.onEvent(context, "top_games", mTopGameEventMap);
    }

    public void intentToGameList(Context context) {
        MobclickAgent.onEvent(context, "game_center", mGameCenterEventMap);
        Intent intent = new Intent(context, GameListActivity.class);
        context.startActivity(intent);
    }

    public void randomDrawable() {
        if (mGameList.size() == 0)
            return;

        // With 4 games this picks an index from 0 to 3 and loads that game's ad url; a failed load
        // shows the fallback drawable.
        mRandomIndex = makeRandomNumber(mGameList.size());
        String adUrl = mGameList.get(mRandomIndex).getAdUrl();
        Glide.with(getContext())
                .load(adUrl)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .error(R.drawable.promotion_drawable_game_pic_load_failed)
                .into(mGameBgImageView);
    }

    public void setEventFrom(String eventFrom) {
        if (mGameCenterEventMap == null) {
            mGameCenterEventMap = new HashMap<>();
        }
        mGameCenterEventMap.put("from", eventFrom);
    }

    /**
     * A null list is ignored; otherwise the contents are copied, so later changes to the caller's
     * list don't show here. The image is not refreshed until randomDrawable runs.
     */
    public void setRandomGames(List<Game> games) {
        if (games == null)
            return;

        mGameList.clear();
        mGameList.addAll(games);
    }

    /**
     * Rebuilds the card: removes the current children and reruns init, which inflates the new
     * layout, reloads the image if games exist, and registers a fresh visibility observer.
     */
    public void setSize(int size) {
        mSize = size;
        removeAllViews();
        init(getContext());
    }

}
