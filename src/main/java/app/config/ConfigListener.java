/*
 * Callback contract for events about a RendererConfig, which every method receives first. It
 * covers lifecycle changes, progress counts, a size, a start-end range, an error object and a
 * boolean toggle, and pause and resume each have a variant carrying an integer code.
 */
package app.config;

public interface ConfigListener {
    void onStart(RendererConfig rendererConfig);

    void onCancel(RendererConfig rendererConfig);

    void onPause(RendererConfig rendererConfig);

    void onPauseWithCode(RendererConfig rendererConfig, int errorCode);

    void onResume(RendererConfig rendererConfig);

    void onResumeWithCode(RendererConfig rendererConfig, int errorCode);

    void onProgress(RendererConfig rendererConfig, int first, int second);

    void onProgressDetail(RendererConfig rendererConfig, int first, int second, int third);

    void onSize(RendererConfig rendererConfig, long fileSize);

    void onRange(RendererConfig rendererConfig, long start, long end);

    void onError(RendererConfig rendererConfig, com.bykv.vk.openvk.sw.sw.sw.ggv.b_2 errorInfo);

    void onToggle(RendererConfig rendererConfig, boolean isChecked);

    void onFinish(RendererConfig rendererConfig);
}
