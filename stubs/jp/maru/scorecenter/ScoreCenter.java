// Stand-in for the ScoreCenter leaderboard SDK: there is no leaderboard server, so the scores
// posted in this run are kept per board and shown in a plain dialog, best first.
package jp.maru.scorecenter;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ScoreCenter {
	private static ScoreCenter _instance = null;
	private final HashMap<String, List<Long>> _scores = new HashMap<String, List<Long>>();
	private Context _context;

	public static ScoreCenter getInstance() {
		if (_instance == null) {
			_instance = new ScoreCenter();
		}
		return _instance;
	}

	/** The context that show() opens its dialog in. */
	public void initialize(Context context) {
		_context = context;
	}

	public void postScore(String board, String value) {
		List<Long> scores = _scores.get(board);
		if (scores == null) {
			scores = new ArrayList<Long>();
			_scores.put(board, scores);
		}
		scores.add(Long.parseLong(value));
	}

	public void show(String board) {
		List<Long> scores = _scores.containsKey(board) ? new ArrayList<Long>(_scores.get(board)) : new ArrayList<Long>();
		Collections.sort(scores, Collections.reverseOrder());
		String[] items = new String[scores.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (i + 1) + ". " + scores.get(i);
		}
		new AlertDialog.Builder(_context).setTitle(board).setItems(items, null).setPositiveButton(android.R.string.ok, null).show();
	}
}
