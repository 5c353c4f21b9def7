package com.garterel.exuno.logging;

import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;

/**
 * A static class that takes two objects and compares them.  Both objects must be of the same kind (ICollectionResult, IResource, IMetric).  When a difference is found, the differ logs it.
 */
public class Differ {

    /**
     * Takes two ICollectionResult objects and compares them.  The objects must not have null references to any components (IResources, IRelationships, IMetrics, etc.).
     *
     * @param expectedResult The successful ICollectionResult
     * @param simulatedResult The ICollectionResult that failed during the assertNoChanges test
     */
    public static void logDifference(ICollectionResult expectedResult, ICollectionResult simulatedResult) {
        // Resources are matched by unique id. Each direction is checked separately, so the missing
        // ones and the extra ones are both reported.
        for (IResource resource : expectedResult.getResources()) {
            String uniqueId = resource.getUniqueId();
            if (!simulatedResult.hasResource(uniqueId)) {
                ExUnoLogger.debug("Simulated Result is missing Resource: ", uniqueId);
            }
        }

        for (IResource resource : simulatedResult.getResources()) {
            String uniqueId = resource.getUniqueId();
            if (!expectedResult.hasResource(uniqueId)) {
                ExUnoLogger.debug("Simulated Result has extra Resource: ", uniqueId);
            }
        }

        // Only resources found on both sides are compared field by field. Missing ones were
        // already logged above and cannot be compared here.
        for (IResource resource : expectedResult.getResources()) {
            String uniqueId = resource.getUniqueId();
            if (simulatedResult.hasResource(uniqueId)) {
                IResource simulatedResource = simulatedResult.getResourceById(uniqueId);
                // This equals check comes first so that the detailed field diff is logged only for
                // resources that really differ.
                if (!resource.equals(simulatedResource)) {
                    ExUnoLogger.debug("Simulated Result has altered Resource: ", uniqueId);
                    Differ.logDifference(resource, simulatedResource);
                }
            }
        }

        // Relationships have no id, so they are matched through hasRelationship on the whole
        // object.
        for (IRelationship relationship : expectedResult.getRelationships()) {
            if (!simulatedResult.hasRelationship(relationship)) {
                ExUnoLogger.debug("Simulated Result is missing Relationship: ", relationship);
            }
        }

        for (IRelationship relationship : simulatedResult.getRelationships()) {
            if (!expectedResult.hasRelationship(relationship)) {
                ExUnoLogger.debug("Simulated Result has extra Relationship: ", relationship);
            }
        }
    }

    /**
     * Takes two {@link IResource} objects and compares them.  The objects must not have null references to any of the components an {@link IResource} is composed of.
     *
     * @param expectedResource The successful {@link IResource}
     * @param simulatedResource The {@link IResource} that failed during the assertNoChanges test
     */
    public static void logDifference(IResource expectedResource, IResource simulatedResource) {
        // Comparing label and name with equals on the expected side throws if either expected
        // value is null, which is why null components are not allowed.
        if (!expectedResource.getTypeLabel().equals(simulatedResource.getTypeLabel())) {
            ExUnoLogger.debug("Expected Type Label: ", expectedResource.getTypeLabel());
            ExUnoLogger.debug("Simulated Type Label: ", simulatedResource.getTypeLabel());
        }
        if (!expectedResource.getName().equals(simulatedResource.getName())) {
            ExUnoLogger.debug("Expected Name: ", expectedResource.getName());
            ExUnoLogger.debug("Simulated Name: ", simulatedResource.getName());
        }
        for (IMetric metric : expectedResource.getMetrics()) {
            String metricType = metric.getType();
            if (!simulatedResource.hasMetric(metricType)) {
                ExUnoLogger.debug("Simulated Resource is missing Metric: ", metricType);
            }
        }

        for (IMetric metric : simulatedResource.getMetrics()) {
            String metricType = metric.getType();
            if (!expectedResource.hasMetric(metricType)) {
                ExUnoLogger.debug("Simulated Resource has extra Metric: ", metricType);
            }
        }

        // Metrics are matched by type, and only types present on both sides get a value diff.
        for (IMetric metric : expectedResource.getMetrics()) {
            String metricType = metric.getType();
            if (simulatedResource.hasMetric(metricType)) {
                IMetric simulatedMetric = simulatedResource.getMetric(metricType);
                if (!metric.equals(simulatedMetric)) {
                    ExUnoLogger.debug("Simulated Resource has altered Metric: ", metricType);
                    Differ.logDifference(metric, simulatedMetric);
                }
            }
        }

        for (IResourceEvent event : expectedResource.getEvents()) {
            if (!simulatedResource.hasEvent(event)) {
                ExUnoLogger.debug("Simulated Resource is missing ResourceEvent: ", event);
            }
        }

        for (IResourceEvent event : simulatedResource.getEvents()) {
            if (!expectedResource.hasEvent(event)) {
                ExUnoLogger.debug("Simulated Resource has extra ResourceEvent: ", event);
            }
        }
    }

    /**
     * Takes two {@link IMetric} objects and compares them, logging whichever attributes do not match.
     *
     * @param expectedMetric The successful {@link IMetric}
     * @param simulatedMetric The {@link IMetric} that failed during the assertNoChanges test
     */
    public static void logDifference(IMetric expectedMetric, IMetric simulatedMetric) {
        if (!expectedMetric.getTypeLabel().equals(simulatedMetric.getTypeLabel())) {
            ExUnoLogger.debug("Expected Type Label: ", expectedMetric.getTypeLabel());
            ExUnoLogger.debug("Simulated Type Label: ", simulatedMetric.getTypeLabel());
        }
        if (!expectedMetric.getUnits().equals(simulatedMetric.getUnits())) {
            ExUnoLogger.debug("Expected Units: ", expectedMetric.getUnits());
            ExUnoLogger.debug("Simulated Units: ", simulatedMetric.getUnits());
        }
        // A data type mismatch skips the value comparison, since values of different kinds cannot
        // be compared directly.
        if (!expectedMetric.getDataType().equals(simulatedMetric.getDataType())) {
            ExUnoLogger.debug("Expected Data Type: ", expectedMetric.getDataType());
            ExUnoLogger.debug("Simulated Data Type: ", simulatedMetric.getDataType());
        }
        else if (expectedMetric.getDataType().isString() && !expectedMetric.getStringValue().equals(simulatedMetric.getStringValue())) {
            ExUnoLogger.debug("Expected Value: ", expectedMetric.getStringValue());
            ExUnoLogger.debug("Simulated Value: ", simulatedMetric.getStringValue());
        }
        else if (expectedMetric.getDataType().isNumeric() && !expectedMetric.getNumberValue().equals(simulatedMetric.getNumberValue())) {
            ExUnoLogger.debug("Expected Value: ", expectedMetric.getNumberValue());
            ExUnoLogger.debug("Simulated Value: ", simulatedMetric.getNumberValue());
        }
        else if (expectedMetric.getDataType().isBoolean() && expectedMetric.getBooleanValue() != simulatedMetric.getBooleanValue()) {
            ExUnoLogger.debug("Expected Value: ", expectedMetric.getBooleanValue());
            ExUnoLogger.debug("Simulated Value: ", simulatedMetric.getBooleanValue());
        }
        // Tags are checked in both directions, so tags that were removed and tags that were added
        // are both reported.
        for (String tag : expectedMetric.getTags()) {
            if (!simulatedMetric.hasTag(tag)) {
                ExUnoLogger.debug("Simulated Metric is missing tag: ", tag);
            }
        }
        for (String tag : simulatedMetric.getTags()) {
            if (!expectedMetric.hasTag(tag)) {
                ExUnoLogger.debug("Simulated Metric has extra tag: ", tag);
            }
        }
    }

}
