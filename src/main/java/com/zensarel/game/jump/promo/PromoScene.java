/*
 * Scene that shows one promoted app at a time, with a close button. start stores the activity and
 * reads a JSON list from the assets. It keeps each entry whose stored click count is under 3 and
 * whose package is not installed; the closebtn entry supplies the close button instead.
 * pickRandomIndex rolls against cumulative thresholds, and showItem swaps in sprites for the
 * chosen index and slides them onto the screen. start must run before openLink or showItem,
 * because both use activity. PromoItemSprite edits the items list on click.
 */
package com.zensarel.game.jump.promo;

import com.badlogic.gdx.math.MathUtils;
import com.heyzap.internal.Utils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.util.ProgressStore;
import com.zensarel.game.jump.util.TextureLoader;

import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.json.JSONArray;
import org.json.JSONObject;

public class PromoScene extends Scene {
    private Sprite closeSprite;
    /**
     * Filled only from the closebtn entry; showItem builds the close sprite from it.
     */
    private PromoItem closeItem;
    /**
     * Null until the first showItem; a non-null value means old sprites must be removed.
     */
    private Sprite itemSprite;

    BaseGameActivity activity;

    ArrayList<PromoItem> items = new ArrayList<PromoItem>();

    void openLink(String link) {
        // Posts a LinkOpener to the activity's UI thread rather than opening the link on the
        // calling thread.
        activity.runOnUiThread(new LinkOpener(this, link));
    }

    private void loadData() {
        try {
            InputStream stream = activity.getAssets().open("gfx/apppromote2/data.json");
            // The whole asset is read with one read call into a buffer sized by available().
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            // Decoded with the platform default charset.
            String jsonString = new String(buffer);
            JSONArray fileJson = new JSONArray(jsonString);
            JSONObject fileObj;
            String id;
            int totalWeight = 0;
            for (int i = 0; i < fileJson.length(); ++i) {
                fileObj = fileJson.getJSONObject(i);
                id = fileObj.getString("id");
                if (id.equals("closebtn")) {
                    // The close entry gets weight 1, no link and level 0, and is never added to
                    // items.
                    closeItem = new PromoItem(id, "", 1,
                            fileObj.getString("file"),
                            fileObj.getInt("width"),
                            fileObj.getInt("height"), 0);
                }
                else {
                    // Level is the click count PromoItemSprite stores under this id, 0 if none.
                    int level = ProgressStore.getInt(id, 0);
                    // The package name is the part of the link after '='.
                    boolean isInstalled = Utils.packageIsInstalled(fileObj.getString("link").substring(fileObj.getString("link").indexOf('=') + 1), activity);
                    if (level < 3 && !isInstalled) {
                        items.add(new PromoItem(id,
                                fileObj.getString("link"),
                                fileObj.getInt("possibility"),
                                fileObj.getString("file"),
                                fileObj.getInt("width"),
                                fileObj.getInt("height"), level));
                        // Only kept items add to the total, so percentages are shares among shown
                        // candidates.
                        totalWeight += items.get(items.size() - 1).weight;
                    }
                }
            }
            // Cumulative percentage thresholds used for weighted random picking.
            for (int i = 0; i < items.size(); ++i) {
                // Example: weights 60, 30 and 10 (total 100) give 60, 90 and 100. With no kept
                // items the loop is skipped, so totalWeight 0 is never divided by.
                items.get(i).threshold = 100 * items.get(i).weight / totalWeight + (i == 0 ? 0 : items.get(i - 1).threshold);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first item whose threshold is at least the roll. Example with thresholds 60, 90
     * and 100: roll 60 gives 0, 61 gives 1, 95 gives 2. With an empty list, or a roll above the
     * last threshold, it returns -1.
     */
    public int pickRandomIndex() {
        int rand = MathUtils.random(0, 99);
        for (int i = 0; i < items.size(); ++i) {
            if (rand <= items.get(i).threshold) return i;
        }
        return -1;
    }

    public void showItem(int index, final GameScene gameScene) {
        // The item and close sprites are created together, so both are detached and their touch
        // areas dropped together when replaced.
        if(itemSprite != null) {
            unregisterTouchArea(itemSprite);
            unregisterTouchArea(closeSprite);
            detachChild(itemSprite);
            detachChild(closeSprite);
        }
        // Only an index past the end is clamped, to the last item.
        if(index >= items.size()) index = items.size() - 1;
        itemSprite = new PromoItemSprite(this, 0, 0,
                TextureLoader.loadRegion(activity,
                "apppromote2/" + items.get(index).file,
                items.get(index).width, items.get(index).height),
                activity.getVertexBufferObjectManager(), index, gameScene);
        registerTouchArea(itemSprite);
        attachChild(itemSprite);
        closeSprite = new TouchSprite(this, 0, 0,
                TextureLoader.loadRegion(activity,
                        "apppromote2/" + closeItem.file,
                        closeItem.width, closeItem.height),
                activity.getVertexBufferObjectManager(), gameScene);

        registerTouchArea(closeSprite);
        attachChild(closeSprite);
        // Starts centered horizontally with its bottom at the top edge, since y is minus its
        // height.
        itemSprite.setPosition((JumpActivity.screenWidth - itemSprite.getWidth()) / 2,
                -itemSprite.getHeight());
        // The close button is centered on the item's top-right corner, shifted 5 pixels toward the
        // item on each axis.
        closeSprite.setPosition(itemSprite.getX() + itemSprite.getWidth() - closeSprite.getWidth() * 0.5f - 5,
                itemSprite.getY() - closeSprite.getHeight() * 0.5f + 5);
        final float itemYT = (JumpActivity.screenHeight - itemSprite.getHeight()) / 2;
        // Keeps the same vertical offset from the item at the target as at the start.
        final float closeYT = itemYT - closeSprite.getHeight() * 0.5f + 5;
        itemSprite.registerEntityModifier(
                new MoveYModifier(0.6f, itemSprite.getY(), itemYT, EaseBackOut.getInstance()));
        // The close button starts 0.1 s after the item, so it trails it. Both slide for 0.6 s with
        // a back-out ease that overshoots slightly before settling.
        closeSprite.registerEntityModifier(
                new SequenceEntityModifier(new DelayModifier(0.1f),
                        new MoveYModifier(0.6f, closeSprite.getY(), closeYT, EaseBackOut.getInstance())));
    }

    public PromoScene(BaseGameActivity activity) {
        // Without a background, the scene underneath stays visible.
        setBackgroundEnabled(false);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        // The close sprite is attached after the item and overlaps its corner, so front-to-back
        // traversal lets it get touches there first.
        setOnAreaTouchTraversalFrontToBack();
    }

    public void start(BaseGameActivity activity) {
        this.activity = activity;
        loadData();
    }

    /**
     * One candidate: weight comes from the JSON possibility field, threshold is its cumulative
     * percentage bound, and level is its stored click count.
     */
    public class PromoItem {
        public String id;
        public String link;
        public int threshold;
        public int weight;
        public String file;
        public int width;
        public int height;
        public int level;
        /**
         * Threshold starts equal to the weight until loadData replaces it with a cumulative value.
         */
        public PromoItem(String id, String link, int weight, String file, int width, int height, int level) {
            this.id = id;
            this.link = link;
            this.threshold = weight;
            this.weight = weight;
            this.file = file;
            this.width = width;
            this.height = height;
            this.level = level;
        }
    }
}
