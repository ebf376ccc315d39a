package cn.zaltador.db_manager.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of a row that show a download: progress bar, size, percent, cancel button. */
public class DownloadViewHolder {
	public View downloadingLayout;
	public ProgressBar progressBar;
	public TextView sizeText;
	public TextView progressText;
	public Button cancelButton;
}
