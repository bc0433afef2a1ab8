/*
 * Runs the local search first. Only when features, help docs and devices all come back empty does
 * it ask the repository for an AI answer; otherwise the answer stays null.
 */
package com.ixviZa.myapplication.main.device.search

class CameraSearchLogic(
    private val repository: CameraSearchRepository
) {
    suspend fun search(query: String): SearchOutput {
        val localResult = repository.search(query)
        return if (localResult.features.isEmpty() && localResult.helps.isEmpty() && localResult.devices.isEmpty()) {
            val aiAnswer = repository.askAI(query)
            SearchOutput(emptyList(), emptyList(), arrayListOf(), aiAnswer)
        } else {
            SearchOutput(localResult.features, localResult.helps, ArrayList(localResult.devices), null)
        }
    }
}
