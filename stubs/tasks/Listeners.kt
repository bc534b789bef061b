// TaskCallback is a marker the merged class carries (no members are called through it).
package tasks

interface TaskCallback
