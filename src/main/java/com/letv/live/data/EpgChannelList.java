/*
 * Gson target for the program-guide response: one Channel holding a list of Epg days, each holding
 * a list of Program entries. The three types nest as inner, non-static classes. Creating one by
 * constructor therefore needs its enclosing instances: a Channel inside an EpgChannelList, an Epg
 * inside a Channel, and a Program inside an Epg. Each constructor copies every argument into the
 * field of the same name.
 */
package com.letv.live.data;

import java.net.URL;
import java.util.List;

public class EpgChannelList {
	public Channel channel;
	public class Channel {
		public String city_code;
		public String code;
		public String countryCode;
		public long id;
		public URL logo;
		public String name;
		public List<Epg> epglist;

		public Channel(String city_code, String code, String countryCode,
				long id, URL logo, String name, List<Epg> epglist) {
			super();
			this.city_code = city_code;
			this.code = code;
			this.countryCode = countryCode;
			this.id = id;
			this.logo = logo;
			this.name = name;
			this.epglist = epglist;
		}

		public class Epg {
			public String date;
			public String tvmao_url;
			public int week_day;
			public List<Program> programList;

			public Epg(String date, String tvmao_url, int week_day,
					List<Program> programList) {
				super();
				this.date = date;
				this.tvmao_url = tvmao_url;
				this.week_day = week_day;
				this.programList = programList;
			}
			
			public class Program{
				public String name;
				public String play_time;
				public String preview;
				public String program_object_id;
				public String section_id;
				public String type;
				public Program(String name, String play_time, String preview,
						String program_object_id, String section_id, String type) {
					super();
					this.name = name;
					this.play_time = play_time;
					this.preview = preview;
					this.program_object_id = program_object_id;
					this.section_id = section_id;
					this.type = type;
				}
			}
		}
	}
}
