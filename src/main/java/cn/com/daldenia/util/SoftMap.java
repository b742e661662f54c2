/*
 * Caches values behind soft references so the garbage collector may reclaim them under memory
 * pressure; entries are kept in the inner temp map, not in the inherited HashMap storage. Each get
 * or containsKey first drains the reference queue and removes the keys whose values were
 * reclaimed.
 */
package cn.com.daldenia.util;

import com.letv.smartControl.tools.LetvLog;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftMap<K,V> extends HashMap<K,V>{
	private static final String TAG="SoftMap";
	private static final long serialVersionUID = 5687310272960579240L;
	private HashMap<K, SoftValue<K, V>> temp=new HashMap<K,SoftValue<K,V>>();
	private ReferenceQueue<V> queue;
	public SoftMap() {
		queue=new ReferenceQueue<V>();
	}
	
	@Override
	public V put(K key, V value) {
		SoftValue<K,V> sr=new SoftValue<K,V>(key, value, queue);
		temp.put(key, sr);
		// Always returns null, not the value previously stored under the key.
		return null;
	}
	@Override
	public V get(Object key) {
		clearNullSR();
		SoftValue<K,V> so=temp.get(key);
		if (so!=null) {
			// Can still be null when the value has been cleared but its reference has not yet been
			// polled from the queue.
			return so.get();
		}
		return null;
	}
	@Override
	public boolean containsKey(Object key) {
		clearNullSR();
		return temp.containsKey(key);
	}
	
	private class SoftValue<K,V> extends SoftReference<V>{
		/**
		 * Kept so that a reclaimed reference polled from the queue can be traced back to its entry
		 * in temp.
		 */
		private Object key;
		
		public SoftValue(K key, V value, ReferenceQueue<? super V> queue) {
			super(value, queue);
			this.key=key;
		}
		
	}
	
	private void clearNullSR(){
		SoftValue<K,V> sr=(SoftValue<K, V>) queue.poll();
		while (sr!=null) {
			LetvLog.d(TAG, "fragment recycle");
			temp.remove(sr.key);
			sr=(SoftValue<K, V>) queue.poll();
		}
	}
	
}
