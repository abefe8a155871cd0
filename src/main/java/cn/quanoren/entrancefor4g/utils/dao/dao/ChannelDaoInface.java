package cn.quanoren.entrancefor4g.utils.dao.dao;

import android.content.ContentValues;

import cn.quanoren.entrancefor4g.bean.ChannelItem;

import java.util.List;
import java.util.Map;

/**
 * Channel cache table operations. A where string may hold ? placeholders, filled in order from
 * ids, so the count of ? must match ids.length. Both may be null. Boolean results report success.
 * listCache gives one map per row, and viewCache gives a single map.
 */
public interface ChannelDaoInface {
	/**
	 * 增加 频道
	 * 
	 * @return true = 成功; false = 失败
	 */
	public boolean addCache(ChannelItem item);

	/**
	 * 删除频道
	 * 
	 * @param StringWhere
	 *            删除条件(可为空。类似："_id=2")
	 * @param ids
	 *            删除Id数组 (可为空。根据删除条件要相符。不符主键为where的?)
	 * @return true = 成功; false = 失败
	 */
	public boolean deleteCache(String StringWhere, String[] ids);

	/**
	 * 修改频道
	 * 
	 * @param values
	 *            更新内容(可为空)
	 * @param StringWhere
	 *            更新条件(可为空。类似："_id=2")
	 * @param ids
	 *            更新Id数组 (可为空。根据更新条件要相符。不符主键为where的?)
	 * @return true = 成功; false = 失败
	 */
	public boolean updateCache(ContentValues values, String StringWhere,
							   String[] ids);

	/**
	 * 修改频道顺序
	 *
	 * @param values
	 *            更新内容(可为空)
	 * @param StringWhere
	 *            更新条件(可为空。类似："_id=2")
	 * @param ids
	 *            更新Id数组 (可为空。根据更新条件要相符。不符主键为where的?)
	 * @return true = 成功; false = 失败
	 */
	boolean updateChannelPostion(ContentValues values, String StringWhere,
								 String[] ids);

	/**
	 * 查询频道列表
	 * 
	 * @param StringWhere
	 *            查询条件(可为空。类似："_id=2")
	 * @param ids
	 *            查询Id数组 (可为空。根据查询条件要相符。不符主键为where的?)
	 * @return 查到的内容，每条记录为一个MAP
	 */
	public List<Map<String, String>> listCache(String StringWhere, String[] ids);

	/**
	 * 查询单条记录
	 * 
	 * @param StringWhere
	 *            查询条件(可为空。类似："_id=2")
	 * @param ids
	 *            查询Id数组 (可为空。根据查询条件要相符。不符主键为where的?)
	 * @return 查到的内容，为一个MAP
	 */
	public Map<String, String> viewCache(String StringWhere, String[] ids);

	/**
	 * 删除全部频道信息
	 */
	void clearFeedTable();

}
