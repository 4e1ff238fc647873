/*
 * Keeps the current run's score in a lazily created singleton and turns scores into display labels
 * and high-score records. save() caps the score at 9999 and compares it with the best score from
 * Record; on a new best it stores the score and posts it to ScoreCenter under SCORE_BOARD_ID. The
 * label builders format scores as four zero-padded digits, and the title label reads the stored
 * best rather than the current score. releaseSharedManager() drops the instance, so the next
 * sharedManager() call starts again from zero.
 */
package jp.zalleno.android.dodgeball.util;

import jp.maru.scorecenter.ScoreCenter;

import org.cocos2d.nodes.CCLabelAtlas;

public class Score {
    /**
     * 9999 is the largest value that fits the four digits of the %04d format.
     */
    private static int SCORE_MAX_VALUE = 9999;
    private static String IMAGE_FILE_TITLE_SCORE_ATLAS = "count_number_verysmall.png";
    private static int    TITLE_SCORE_ATLAS_SIZE_W     = 28;
    private static int    TITLE_SCORE_ATLAS_SIZE_H     = 30;
    private static String IMAGE_FILE_GAME_SCORE_ATLAS  = "count_number_small.png";
    private static int    GAME_SCORE_ATLAS_SIZE_W      = 46;
    private static int    GAME_SCORE_ATLAS_SIZE_H      = 56;
    private static String IMAGE_FILE_RESULT_SCORE_ATLAS = "count_number_large.png";
    private static int    RESULT_SCORE_ATLAS_SIZE_W    = 58;
    private static int    RESULT_SCORE_ATLAS_SIZE_H    = 70;
    
    /** シングルトンインスタンス. */
    private static Score _instance = null;
    private int _score = 0;
    
    /**
     * スコアの設定.
     * @param score スコア
     */
    public void setScore(int score) {
        _score = score;
    }
    
    /**
     * スコアの取得.
     * @return スコア
     */
    public int getScore() {
        return _score;
    }
    
    /**
     * コンストラクタ.
     */
    private Score() {

    }
     
    /**
     * シングルトンインスタンス取得.
     * <p>このクラスはシングルトンで設計されているため, インスタンスを直接取得することができない.
     * この関数を使用してシングルトンインスタンスを取得すること.</p>
     * @return シングルトンなインスタンス
     */
    public static Score sharedManager() {
        if(_instance == null) {
            _instance = new Score();
        }
        return _instance;
    }
    /**
     * シングルトンインスタンス破棄.
     */
    public static void releaseSharedManager() {
        _instance = null;
    }

    /**
     * 最高記録を保存し, ScoreCenterのランキングに報告.
     * @return true:最高記録更新, false:更新失敗
     */
    public boolean save() {
        boolean result = false;
        // The cap is applied before the comparison, so 12345 is both compared and stored as 9999.
        if(_score > SCORE_MAX_VALUE) {
            _score = SCORE_MAX_VALUE;
        }
        //スコアが最高スコアよりも上かどうかを判定する.
        int maxScore = Record.getScore();
        // Strictly greater: a score equal to the best returns false, and with no stored score
        // (default 0) a score of 0 never saves.
        if(_score > maxScore) {
            //ハイスコア更新.
            Record.saveScore(_score);
            result = true;
            
            //スコア報告.
            if(_score > 0 && _score <= SCORE_MAX_VALUE) {
                // Only positive scores are posted, and ScoreCenter receives the score as a decimal
                // string.
                ScoreCenter scoreCenter = ScoreCenter.getInstance();
                scoreCenter.postScore(SCORE_BOARD_ID, String.valueOf(_score));
            }
        }else{
            result = false;
        }
        return result;
    }
    
    /**
     * 回復する分数かどうかを判定する.
     * <p>7 15 21 30 50 100 以降50点毎に回復する.</p>
     * @param score スコア
     * @return true:回復する, false:回復しない
     */
    public boolean heal(int score) {
        // Uses only the argument, not the held score: 7, 15, 21, 30, 50 and 100 match directly,
        // and above 100 every multiple of 50 matches, so 150 gives true while 120 and 75 give
        // false.
        boolean result = false;
        //すでに回復する分数となっているかを判定.
        if(score == 7) {
            result = true;
        } else if(score == 15) {
            result = true;
        } else if(score == 21) {
            result = true;
        } else if(score == 30) {
            result = true;
        } else if(score == 50) {
            result = true;
        } else if(score == 100) {
            result = true;
        } else if(score > 100) {
            if(score % 50 == 0) {
                result = true;
            }
        }
        return result;
    }
    
    /**
     * タイトル用スコアアトラスの作成.
     * <p>サイズと表示する文字列を自動的に設定して作成する.</p>
     * @return スコアアトラス
     */
    public static CCLabelAtlas createTitleScoreAtlas() {
        //スコア取得してデータ作成.
        int score = Record.getScore();
        // '.' is the atlas's first character, so each digit's cell is found from its offset from
        // '.'.
        return CCLabelAtlas.label(createScoreString(score),
                IMAGE_FILE_TITLE_SCORE_ATLAS,TITLE_SCORE_ATLAS_SIZE_W,TITLE_SCORE_ATLAS_SIZE_H,'.');
    }
    
    
    /**
     * ゲーム用スコアアトラスの作成.
     * <p>サイズと表示する文字列を自動的に設定して作成する.</p>
     * @return スコアアトラス
     */
    public CCLabelAtlas createGameScoreAtlas() {
        //データ作成.
        return CCLabelAtlas.label(createScoreString(),
                IMAGE_FILE_GAME_SCORE_ATLAS,GAME_SCORE_ATLAS_SIZE_W,GAME_SCORE_ATLAS_SIZE_H,'.');
    }
    
    /**
     * リザルト用スコアアトラスの作成.
     * <p>サイズと表示する文字列を自動的に設定して作成する.</p>
     * @return スコアアトラス
     */
    public CCLabelAtlas createResultScoreAtlas() {
        //データ作成.
        return CCLabelAtlas.label(createScoreString(),
                IMAGE_FILE_RESULT_SCORE_ATLAS,RESULT_SCORE_ATLAS_SIZE_W,RESULT_SCORE_ATLAS_SIZE_H,'.');
    }

    /**
     * スコア文字列の作成.
     * @return スコアの文字列パターン(４桁)
     */
    public String createScoreString() {
        return createScoreString(_score);
    }
    
    /**
     * スコア文字列の作成.
     * @param score スコア
     * @return スコアの文字列パターン(４桁)
     */
    public static String createScoreString(int score) {
        // 42 becomes "0042"; values above 9999 print with more than four digits.
        return String.format("%04d", score);
    }

    /**
     * Twitter投稿用文字列の作成.
     * @param score スコア
     * @return スコアの文字列パターン
     */
    public static String createTweetString(int score) {
        // No padding here, so 42 stays "42".
        return String.format("%d",score);
    }
    
  public static final String SCORE_BOARD_ID = "jp.zalleno.android.dodgeball_scoreboard1";
}
