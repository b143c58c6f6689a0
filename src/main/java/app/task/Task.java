/*
 * Defines a single-method unit of work that returns an untyped result.
 */
package app.task;

/**
 * 任务
 */
public interface Task {
    public Object execute();
}
