package cn.zaltador.bus.activity;

/**
 * The bus query module as the pickers see it: it runs the transfer search for the start and end
 * they stored in the history store.
 */
public interface BusActivity {
	void searchTransfer();
}
