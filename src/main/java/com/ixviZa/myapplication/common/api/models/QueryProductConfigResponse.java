package com.ixviZa.myapplication.common.api.models;

import java.util.List;

/**
 * Response parameters of querying product configuration.
 *
 * See also {@link QueryProductConfigRequest}.
 */
public class QueryProductConfigResponse extends AbstractResponse {

    /**
     * Base model configs
     */
    private List<baseModelConfig> baseModelConfig;

    /**
     * Null when the response has no list. Each entry pairs a base model with its camera config.
     */
    public List<baseModelConfig> getBaseModelConfig() {
        return baseModelConfig;
    }

    public void setBaseModelConfig(List<baseModelConfig> baseModelConfig) {
        this.baseModelConfig = baseModelConfig;
    }
}
