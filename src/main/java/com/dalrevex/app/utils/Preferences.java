/*
 * Holds the app's shared string keys as compile-time constants: broadcast action names, intent
 * extra keys and local storage keys, plus a debug flag and partner and app identifiers. The nested
 * static classes only group names and hold no state or methods. A sender and a receiver (or a
 * writer and a reader) match only when both use the same constant, so renaming a field is harmless
 * but changing a value breaks the link with anything that still uses the old string.
 */
package com.dalrevex.app.utils;

public class Preferences {
	
	/**
	 * Being a boxed Boolean, this is not a compile-time constant, so it is not inlined into
	 * callers. It auto-unboxes in conditions, and because it is final and set to true it can never
	 * be null.
	 */
	public final static Boolean DEBUG = true;
	/**
	 * These String values are compile-time constants, so callers get a copy of them at compile
	 * time; after changing one, recompile every class that reads it.
	 */
	public static class CONST {

		/**
		 * Kept as a literal String; whatever reads it receives this exact text.
		 */
		public final static String PARTNER_ID = "YOUR_PARTNER_ID";	
		public final static String APP_ID = "YOUR_APP_ID";
	}

	
	/**
	 * 广播动作
	 */
	public static class BROADCAST_ACTION {

		/* 刷新intent 2 */
		public static final String REFRESH2 = "union.city.REFRESH2";
		/* 刷新intent */
		public static final String REFRESH = "union.city.REFRESH";

		/**
		 * Each action below is a prefix ("union.city.", "union.select.", "union.user." or
		 * "com.dalrevex.") followed by the constant's own name. So as long as the names stay
		 * different, no two actions share a value and no broadcast reaches a receiver meant for
		 * another.
		 */
		public static final String SELECT = "union.city.SELECT";

		/**
		 * Prefixes differ between actions ("com.dalrevex." versus "union.city."). The prefix is part
		 * of the matched string, so keep it exactly as is.
		 */
		public static final String SHARE = "com.dalrevex.SHARE";

		/**
		 * EVENT, EVENT2 and EVENT3 are separate actions; a receiver that registers for one does
		 * not get broadcasts sent with the others.
		 */
		public static final String EVENT = "union.city.EVENT";

		public static final String EVENT2 = "union.city.EVENT2";

		public static final String EVENT3 = "union.city.EVENT3";
		/* 线下任务筛选刷新 */
		public static final String TASK_RERFRSH = "com.dalrevex.TASK_RERFRSH";
		/* 登陆后的动作 */
		public static final String USERSIGNIN = "union.city.USERSIGNIN";
          /**
           * Uses the com.dalrevex prefix, unlike the union.city sign-in actions around it, so its
           * filter is built from a different prefix.
           */
          public static final String PROPOSAL_REFRESH = "com.dalrevex.PROPOSAL_REFRESH";
		/* 签退后的动作 */
		public static final String USERSIGNOUT = "union.select.USERSIGNOUT";
		/* 帮帮达人增加动作 */
		public static final String HELP_ADD = "com.dalrevex.HELP_ADD";
		/* 注册成功的动作 */
		public static final String USERSIGNAUTH = "union.city.USERSIGNAUTH";
		/**
		 * The value follows the same pattern of prefix plus field name as the other actions.
		 */
		public static final String COLUMN = "com.dalrevex.COLUMN";
		/* 村站切换的动作 */
		public static final String CHANGED = "com.dalrevex.CHANGED";

		/** 推送广播 */
		public static final String PUSHONBIND = "union.user.PUSHONBIND";
		/* 点击专家跟进的动作 */
		public static final String FOLLOW_ATTEN = "com.dalrevex.FOLLOW_ATTEN";
		/* 余额表刷新 */
		public static final String CREDIT_REFRESH = "com.dalrevex.CREDIT_REFRESH";
		public static final String OFFICIAL_REFRESH = "com.dalrevex.OFFICIAL_REFRESH";
		/* 回到首页 */
		public static final String GO_HOME = "com.dalrevex.GO_HOME";
		/* 分享应用 */
		public static final String SHARE_APP = "com.dalrevex.SHARE_APP";
		/* 删除评论 */
		public static final String DEL_COMMENT = "com.dalrevex.DEL_COMMENT";
		/* 发表评论 */
		public static final String SHOP_COMMENT = "com.dalrevex.SHOP_COMMENT";
		/* 检查更新 */
		public static final String CHECK = "com.dalrevex.CHECK";
		/* 发过的点子 */
		public static final String UNION_NEW = "com.dalrevex.UNION_NEW";
		/* 领好处 */
		public static final String UNION_GET = "com.dalrevex.UNION_GET";
		/* 刷新最新积分 */
		public static final String UNION_SCORE = "com.dalrevex.UNION_SCORE";
		public static final String UNION_REFRESH = "com.dalrevex.UNION_REFRESH";
		/* 兑奖 */
		public static final String AWARD = "com.dalrevex.AWARD";
		/* 兑奖确定后 */
		public static final String AWARD_SURE = "com.dalrevex.AWARD_SURE";
		/**
		 * Separate from AWARD and AWARD_SURE; each needs its own filter entry to be received.
		 */
		public static final String AWARD_ADD = "com.dalrevex.AWARD_ADD";
		/**
		 * Shares the union.city prefix with REFRESH, but the full strings differ, so the two never
		 * match each other.
		 */
		public static final String USER_REFRESH = "union.city.USER_REFRESH";

		public static final String USER_REFRESH2 = "union.city.USER_REFRESH2";


		/* 刷新热门点 */
		public static final String REFRESH_HOT = "com.dalrevex.REFRESH_HOT";

		/* 点击专家跟进的动作 */
		public static final String WEIBO_ATTEN = "com.dalrevex.WEIBO_ATTEN";
		/**
		 * Different from WEIBO_ATTEN and WEIBO_ATTEN2, even though all three have the same form.
		 */
		public static final String WEIBO_HOT_ATTEN = "com.dalrevex.WEIBO_HOT_ATTEN";

		/* 点击专家跟进的动作 */
		public static final String WEIBO_ATTEN2 = "com.dalrevex.WEIBO_ATTEN2";

		/* 取消专家跟进 */
		public static final String WEIBO_DELETE_ATTEN = "com.dalrevex.WEIBO_DELETE_ATTEN";

		/* 取消专家跟进 */
		public static final String WEIBO_DELETE_LIST = "com.dalrevex.WEIBO_DELETE_LIST";

		/* 取消专家跟进 */
		public static final String WEIBO_DELETE_VIEW = "com.dalrevex.WEIBO_DELETE_VIEW";
		/* 取消专家跟进 */
		public static final String WEIBO_DELETE_HOME = "com.dalrevex.WEIBO_DELETE_HOME";

		/* 接收到专家留言 */
		public static final String WEIBO_REFRESH = "com.dalrevex.WEIBO_REFRESH";
		/* 回复专家留言 */
		public static final String WEIBO_REFRESH2 = "com.dalrevex.WEIBO_REFRESH2";
		/* 发专家留言 */
		public static final String WEIBO_REFRESH3 = "com.dalrevex.WEIBO_REFRESH3";

		/**
		 * Lower-case letters in action names, as in the WEIBO_FAv series below, are part of the
		 * match and must stay as they are.
		 */
		public static final String EVENT_FAV = "com.dalrevex.EVENT_FAV";

		public static final String EVENT_SHARE = "com.dalrevex.EVENT_SHARE";

		/* 专家留言收藏 */
		public static final String WEIBO_FAv = "com.dalrevex.WEIBO_FAv";

		/* 留言收藏 */
		public static final String WEIBO_FAv2 = "com.dalrevex.WEIBO_FAv2";
		/* 留言收藏 */
		public static final String WEIBO_FAv3 = "com.dalrevex.WEIBO_FAv3";
		/* 留言收藏 */
		public static final String WEIBO_FAv4 = "com.dalrevex.WEIBO_FAv4";
		/* 留言收藏 */
		public static final String WEIBO_FAv5 = "com.dalrevex.WEIBO_FAv5";
		/* 留言收藏 */
		public static final String WEIBO_FAv6 = "com.dalrevex.WEIBO_FAv6";
		/* 留言收藏 */
		public static final String WEIBO_FAv7 = "com.dalrevex.WEIBO_FAv7";
		/* 留言收藏 */
		public static final String WEIBO_FAv8 = "com.dalrevex.WEIBO_FAv8";
		/* 留言收藏 */
		public static final String WEIBO_FAv9 = "com.dalrevex.WEIBO_FAv9";
		/* 留言收藏 取消*/
		public static final String WEIBO_FAv10 = "com.dalrevex.WEIBO_FAv10";

		/* 学习圈刷新 */
		public static final String LEARN_REFRESH = "com.dalrevex.LEARN_REFRESH";

		/* 学习圈刷新 */
		public static final String LEARN_REFRESH2 = "com.dalrevex.LEARN_REFRESH2";

		/*爱心圈刷新*/
		public static final String HEART_REFRESH = "com.dalrevex.HEART_REFRESH";
		/*众捐刷新*/
		public static final String DONATE_REFRESH = "com.dalrevex.DONATE_REFRESH";

		/*众捐选择*/
		public static final String DONATE_SELECT = "com.dalrevex.DONATE_SELECT";

		/**
		 * Not the same as NEW_FAV or the WEIBO_FAv series; each is a separate action string.
		 */
		public static final String FAV_REFRESH = "com.dalrevex.FAV_REFRESH";
		/*私信刷新*/
		public static final String BLOCK_REFRESH = "com.dalrevex.BLOCK_REFRESH";

		/*新点子刷新*/
		public static final String NEW_SHARE = "com.dalrevex.NEW_SHARE";
		/*收藏的点子刷新*/
		public static final String NEW_FAV = "com.dalrevex.NEW_FAV";

		/*关闭引导页*/
		public static final String HOME_FINISH = "com.dalrevex.HOME_FINISH";

		/*村ID*/
		public static final String CUN_ID = "com.dalrevex.CUN_ID";
		/*镇ID*/
		public static final String TOWN_ID = "com.dalrevex.TOWN_ID";
		/** 选择管理公司 */
		public static final String COMPANY_SELECT = "union.city.COMPANY_SELECT";
		/** 搜索管理公司 */
		public static final String COMPANY_SEARCH = "union.city.COMPANY_SEARCH";
		/** 选择包圩服务商 */
		public static final String PUBLIC_SELECT = "union.city.PUBLIC_SELECT";

		/*积分vip成功*/
		public static final String VIP_SUCCESS = "com.dalrevex.VIP_SUCCESS";

		/*再来一屏为true*/
		public static final String VIEWPAGER_TRUE = "com.dalrevex.VIEWPAGER_TRUE";
		/*再来一屏为false*/
		public static final String VIEWPAGER_FALSE = "com.dalrevex.VIEWPAGER_FALSE";
		/** 无意见直接调微博 */
		public static final String GO_WEIBO = "com.dalrevex.GO_WEIBO";


	}

	/**
	 * Empty namespace with no constants.
	 */
	public static class FILE {

	}

	/**
	 * Intent 附加数据键
	 */
	public static class INTENT_EXTRA {
		/**
		 * Extra keys share the "intent.union." prefix; the code that puts an extra and the code
		 * that reads it must use the same key.
		 */
		public final static String PUSH_DATA_CODE = "intent.union.push.data.code";
		public final static String PUSH_CHANNEL_ID = "intent.union.push.channelid";
		public final static String PUSH_USER_ID = "intent.union.push.userid";

		/**
		 * The key does not fix the value's type, so the reader must use the getter for the same
		 * type the sender stored.
		 */
		public final static String MAP_LAT = "intent.union.map.lat";
		public final static String MAP_LNG = "intent.union.map.lng";
		public final static String MAP_ZOOM = "intent.union.map.zoom";
		/* 推送令牌 */
		public static final String TOKEN = "intent.union.extra.push.token";
		/**
		 * The value ends in "map.tip" while the name says marker tip; the string is what matches,
		 * so keep it as is.
		 */
		public static final String MAP_MARKER_TIP = "intent.union.map.tip";

	}

	/**
	 * Empty namespace; request codes are not defined here.
	 */
	public static class REQUEST_CODE {

	}

	/* 本地保存用的键 */
	public static class LOCAL {
		/* 本地定位用户所在位置经度 */
		public final static String LNG = "local.union.LNG";
		/* 本地定位用户所在位置纬度 */
		public final static String LAT = "local.union.LAT";
		
		/**
		 * Local keys share the "local.union." prefix, which keeps them apart from the intent extra
		 * keys even where the field names match, as with TOKEN.
		 */
		public final static String UUID = "local.union.UUID";
		
		/* 登陆令牌 */
		public final static String TOKEN = "local.union.token";
		
		/**
		 * The value repeats its last segment; stored data is found only under this exact string,
		 * so changing it loses access to values already saved.
		 */
		public final static String Auth_data = "local.union.Auth_data.Auth_data";
		/* 手机号码 */
		public final static String PHONE = "local.union.PHONE";
		
		/* 用户积分 */
		public final static String POINT = "local.union.POINT";

		/* 用户状态 */
		public final static String STATUS = "local.union.STATUS";

		/* 用户名 */
		public final static String NAME = "local.union.NAME";

		/* 用户在财政上的信用钱 */
		public final static String MONEY = "local.union.MONEY";

		/* 不是第一次运行 */
		public final static String FIRSTRUN = "local.union.FIRSTRUN";

		/* 用户等级 */
		public final static String USER_LEVEL = "local.union.USER_LEVEL";

		/* 用户类型 */
		public final static String USER_TYPE = "local.union.USER_TYPE";
		/*是否已经完善信息*/
		public final static String COMPLETED = "local.union.completed";
		/*是否专家（官方认证）*/
		public final static String OFFICIAL = "local.union.official";

		/*票据值*/
		public final static String DATE = "local.union.String";
		/*是否VIP*/
		public final static String VIP = "local.union.VIP";

		/**
		 * Read and written only through this exact string; a different spelling elsewhere would
		 * refer to separate stored data.
		 */
		public final static String GUIDE = "local.union.GUIDE";

		/**
		 * The name and value are spelled TWON, unlike BROADCAST_ACTION.TOWN_ID; the two constants
		 * are in separate classes and have different values.
		 */
		public static final String TWON_ID = "local.union.TWON_ID";

		/*保存管理员类型 */
		public static final String MANAGE_TYPE = "local.union.MANAGE_TYPE";
	}
	
}
