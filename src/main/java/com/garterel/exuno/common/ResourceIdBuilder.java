package com.garterel.exuno.common;

import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * This class makes it easier to standardize the construction of resource ids
 * from resource types and key metrics.
 * 
 * Key Metrics are any metrics get you closer to finding the ultimate resource.
 * For example a key metric for an EC2 instance might be vm instance id. This
 * will allow you to track any vm across any region by cloud with the same 
 * resource id. However, a key metric for an RDS instance would be instance id
 * and region. RDS instance ids are only unique within a region and so you may
 * want to query by the entire combination. 
 * 
 * As such, resource ids can be constructed as such:
 *   ResourceIdBuilder idBuilder = new ResourceIdBuilder("rds");
 *   idBuilder.addKeyMetric("instance_id", "dev");
 *   idBuilder.addKeyMetric("region", "us-east-1");
 *   idBuilder.build();
 * 
 * This returns "rds | instance_id => dev | region => us-east-1". However,
 * if you had an EC2 resource where you just needed the one metric:
 *   ResourceIdBuilder idBuilder = new ResourceIdBuilder("ec2");
 *   idBuilder.addKeyMetric("vm_instance_id", "b7h00vin2i3n");
 *   idBuilder.build();
 * 
 * This returns "ec2 | vm_instance_id => b7h00vin2i3n". The constructor also
 * offers the option to build a resource with a single key metric in the first
 * place:
 *   ResourceIdBuilder idBuilder = new ResourceIdBuilder("ec2", "vm_instance_id", "b7h00vin2i3n");
 *   idBuilder.build();
 * 
 * This is equivalent to the second example.
 * 
 * The ResourceIdBuilder also allows for addition customization:
 *   ResourceIdBuilder idBuilder = new ResourceIdBuilder("rds");
 *   idBuilder.setDelimiter(" # ")
 *   idBuilder.setPointer(" is: ");
 *   idBuilder.setIncludeMetricType(false);
 *   idBuilder.addKeyMetric("instance_id", "dev");
 *   idBuilder.addKeyMetric("region", "us-east-1");
 *   idBuilder.build();
 * 
 * This would return "rds # dev # us-east-1".
 */
public class ResourceIdBuilder {

	private String delimiter = " | ";
	private String pointer = " => ";

	private boolean includeMetricType = true;
	private boolean includeMetricValue = true;
	
	/**
	 * Never null; the constructor rejects null so build() can always start from it.
	 */
	private String resourceType;
	private HashMap<String, String> keyMetrics;
	 
	public ResourceIdBuilder(String resourceType) {
		if (resourceType == null) {
			throw new IllegalArgumentException("Resource Type may not be null");
		}
		
		this.resourceType = resourceType;
		keyMetrics = new HashMap<String, String>();
	}
	
	public ResourceIdBuilder(String resourceType, String metricType, String metricValue) {
		this(resourceType);
		addKeyMetric(metricType, metricValue);
	}
	
	public void addKeyMetric(String metricType, String metricValue) {
		// Only a pair where both type and value are null is dropped; a pair with just one null is
		// still stored and prints as "null" in the id.
		if (metricType != null || metricValue != null) {
			keyMetrics.put(metricType, metricValue);
		}
	}
	
	public String build() {
		StringBuilder id = new StringBuilder(resourceType);
		// Metric types are sorted so the id does not depend on the order addKeyMetric was called;
		// with two keys "region" always comes after "instance_id". A null type sorts first.
		TreeSet<String> sortedMetricTypes = new TreeSet<String>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
		sortedMetricTypes.addAll(keyMetrics.keySet());
		for (String metricType: sortedMetricTypes) {
			// With both flags false no key metric is appended and build() returns only the
			// resource type, so different resources of one type get the same id.
			if (includeMetricType && includeMetricValue) { 
				id.append(delimiter);
				id.append(metricType);
				id.append(pointer);
				id.append(keyMetrics.get(metricType));
			} else if (includeMetricType) {
				id.append(delimiter);
				id.append(metricType);
			} else if (includeMetricValue) {
				id.append(delimiter);
				id.append(keyMetrics.get(metricType));
			}
		}
		
		return id.toString();
	}

	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * A null delimiter is ignored and the previous value stays, which keeps build() from printing
	 * "null" between parts.
	 */
	public void setDelimiter(String delimiter) {
		if (delimiter != null) {
			this.delimiter = delimiter;
		}
	}

	public String getPointer() {
		return pointer;
	}

	public void setPointer(String pointer) {
		if (pointer != null) {
			this.pointer = pointer;
		}
	}
	
	public void setIncludeMetricType(boolean includeMetricType) {
		this.includeMetricType = includeMetricType;
	}
	
	public void setIncludeMetricValue(boolean includeMetricValue) {
		this.includeMetricValue = includeMetricValue;
	}

}
