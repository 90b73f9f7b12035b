/*
 * Wraps an inflated scoreboard layout and updates its parts: player name, coin icon, background,
 * up to two player-type icons, score, and a row of coin images. Each view reference is looked up
 * once in the constructor, and callers push new values in through the setters. Most setters skip a
 * view that the layout lacks.
 */
package com.game.carrom.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.main.R;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

import java.util.List;

public class ScoreboardView {
    private View view;
    private TextView playerName;
    private ImageView playerCoinIcon;
    private LinearLayout coinsLayout;
    private View scoreboardContainer;
    private ImageView playerTypeIcon1;
    private ImageView playerTypeIcon2;
    private TextView scoreText;

    public ScoreboardView(View view) {
        this.view = view;
        this.scoreboardContainer = view.findViewById(R.id.scoreboard_container);
        this.playerName = view.findViewById(R.id.player_name);
        this.playerCoinIcon = view.findViewById(R.id.player_coin_icon);
        this.coinsLayout = view.findViewById(R.id.coins_layout);
        this.playerTypeIcon1 = view.findViewById(R.id.player_type_icon1);
        this.playerTypeIcon2 = view.findViewById(R.id.player_type_icon2);
        this.scoreText = view.findViewById(R.id.score_text);
    }

    public View getView() {
        return view;
    }

    public void setPlayerName(String name) {
        playerName.setText(name);
    }

    public void setPlayerCoinIcon(int resId) {
        if (playerCoinIcon != null) {
            playerCoinIcon.setImageResource(resId);
        }
    }

    public void setBackgroundResource(int resId) {
        if (scoreboardContainer != null) {
            scoreboardContainer.setBackgroundResource(resId);
        }
    }

    /**
     * Uses at most two types, and any third one is ignored. A present, non-null type shows its
     * icon. A missing or null type hides that slot with GONE, so the slot takes no space. For
     * example, passing one type shows icon1 and hides icon2.
     */
    public void setPlayerTypeIcons(PlayerType... playerTypes) {
        if (playerTypeIcon1 != null) {
            if (playerTypes.length > 0 && playerTypes[0] != null) {
                playerTypeIcon1.setImageResource(playerTypes[0].getResId());
                playerTypeIcon1.setVisibility(View.VISIBLE);
            } else {
                playerTypeIcon1.setVisibility(View.GONE);
            }
        }

        if (playerTypeIcon2 != null) {
            if (playerTypes.length > 1 && playerTypes[1] != null) {
                playerTypeIcon2.setImageResource(playerTypes[1].getResId());
                playerTypeIcon2.setVisibility(View.VISIBLE);
            } else {
                playerTypeIcon2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index 0 or 1 gives that icon the highlight background at full opacity and dims the other to
     * 0.6 with no background. Any other index, such as -1, dims both icons.
     */
    public void highlightPlayerTypeIcon(int index) {
        if (playerTypeIcon1 != null) {
            playerTypeIcon1.setBackgroundResource(index == 0 ? R.drawable.icon_highlight_bg : 0);
            playerTypeIcon1.setAlpha(index == 0 ? 1.0f : 0.6f);
        }

        if (playerTypeIcon2 != null) {
            playerTypeIcon2.setBackgroundResource(index == 1 ? R.drawable.icon_highlight_bg : 0);
            playerTypeIcon2.setAlpha(index == 1 ? 1.0f : 0.6f);
        }
    }

    public void updateScore(int score) {
        if (scoreText != null) {
            scoreText.setText(String.valueOf(score));
        }
    }

    /**
     * Rebuilds the whole row on every call, and an empty list leaves it empty. Each coin becomes a
     * square ImageView whose side is twice the R_COIN value, truncated to an int. For example,
     * 12.5 gives a 25x25 view.
     */
    public void updateCoins(List<Coin> coins) {
        coinsLayout.removeAllViews();
        int coinSize = (int) (2.0f * BoardDimension.instance.getValue(ComponentType.R_COIN));
        for (Coin coin : coins) {
            ImageView coinView = new ImageView(coinsLayout.getContext());
            coinView.setImageResource(coin.getCoinResId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(coinSize, coinSize);
            coinView.setLayoutParams(params);
            coinsLayout.addView(coinView);
        }
    }

    /**
     * Only resizes through existing layout params. When the view has none, for example before it
     * is attached to a parent, the call does nothing.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
