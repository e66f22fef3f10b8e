/*
 * Subclass of WSWMoreAppsActivity that fills its overridden hooks with this app's values. These
 * are layout and view ids for the list, each list item and the download dialog, drawable ids for
 * several promoted games, a language code, a download server address and a failure message. Each
 * override returns a fixed value and keeps no state.
 */
package WelleNo;

import com.zenvetix.en.gm.ArrowDefenseUltimate.R;
import com.zenvetix.plugins.moreapps.WSWMoreAppsActivity;

public class WSWMoreAppsActivityEn extends WSWMoreAppsActivity{

	@Override
	protected String getLanguage() {
		return "ch";
	}

	@Override
	protected int getListivewLayout() {
		return R.layout.listview;
	}

	@Override
	protected int getListviewId() {
		return R.id.game_listview;
	}

	@Override
	protected int getListivewItemLayout() {
		return R.layout.listviewitem;
	}

	@Override
	protected int getItemMoreId() {
		return R.id.btnMore;
	}

	@Override
	protected int getItemNameId() {
		return R.id.tvName;
	}

	@Override
	protected int getItemRemardId() {
		return R.id.tvRemark;
	}

	@Override
	protected int getItemIconId() {
		return R.id.imgIco;
	}

	@Override
	public int getBlade() {
		return R.drawable.blade;
	}

	@Override
	public int getBarstory() {
		return R.drawable.barstory;
	}

	@Override
	public int getEnemyAtTheGates() {
		return R.drawable.enemyatthegates;
	}

	@Override
	public int getChibiWar2()  {
		return R.drawable.chibiwar2;
	}

	@Override
	public int getArcherMaster() {
		return R.drawable.archermaster;
	}

	@Override
	public int getRidingHero() {
		return R.drawable.ridinghero;
	}
	
	@Override
	public String getDownloadServerUrl() {
		return "http://www.moreapps.example:8080/moreapps";
	}

	@Override
	public int getDownloadDialogLayout() {
		return R.layout.downloaddialog;
	}

	@Override
	public int getProgressId() {
		return R.id.progress;
	}

	@Override
	public int getTextviewId() {
		return R.id.tv;
	}

	@Override
	public String getFailedTips() {
		// Unlike the other getters, this reads a string resource through the activity, so it needs
		// the activity's resources to be available when it is called.
		return getString(R.string.downfailed);
	}
}
