package net.belrevan.common.page;

/**
 * 分页基础接口 <BR> jbase
 */
public interface Paginable
{
	/**
	 * 获取结果总数量
	 * 
	 * @return
	 */
	public int getTotalCount();

	/**
	 * 获取结果总页数
	 * 
	 * @return
	 */
	public int getTotalPage();

	/**
	 * 获取每页大小
	 * 
	 * @return
	 */
	public int getPageSize();

	/**
	 * 获取开始页数
	 * 
	 * @return
	 */
	public int getStart();

	/**
	 * 是否为第一页
	 * 
	 * @return
	 */
	public boolean isFirstPage();

	/**
	 * 是否为最后一页
	 * 
	 * @return
	 */
	public boolean isLastPage();

	/**
	 * 获取下一页号
	 * 
	 * @return
	 */
	public int getNextPage();

	/**
	 * 获取上一页号
	 * 
	 * @return
	 */
	public int getPrePage();
}
